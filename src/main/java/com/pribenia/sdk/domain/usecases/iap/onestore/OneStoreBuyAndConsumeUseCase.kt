/*
 * OneStore buy-and-consume: buys through the repository and, only after a successful buy, consumes
 * the owned purchase of the same product.
 */
package com.pribenia.sdk.domain.usecases.iap.onestore

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import com.pribenia.sdk.data.repositories.iap.OneStoreBillingRepository
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelBuyAndConsumeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Buys productId, then consumes the purchase; an unpaid buy is the Result. */
class OneStoreBuyAndConsumeUseCase : ChannelBuyAndConsumeUseCase {
    override fun execute(productId: String, gameOrderId: String, currentActivity: Activity): Flow<Result<MegaPurchaseResponse>> = flow {
        val bought = OneStoreBillingRepository.buy(currentActivity, productId, gameOrderId)
        // The emitted purchase comes from consume's own query, not from buy; a failed consume
        // emits its own error even though the buy succeeded.
        emit(if (bought is Result.Success) OneStoreBillingRepository.consume(productId) else bought)
    }
}
