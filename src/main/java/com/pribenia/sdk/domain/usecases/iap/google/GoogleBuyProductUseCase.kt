/*
 * Google channel purchase without consuming: one session buys productId and emits the purchase,
 * which stays owned.
 */
package com.pribenia.sdk.domain.usecases.iap.google

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelBuyProductUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GoogleBuyProductUseCase : ChannelBuyProductUseCase {
    /**
     * The arguments arrive with gameOrderId first, but buy takes productId first.
     */
    override fun execute(gameOrderId: String, productId: String, currentActivity: Activity): Flow<Result<MegaPurchaseResponse>> =
        flow { emit(GoogleBillingSession.run(currentActivity) { buy(productId, gameOrderId).toResponse() }) }
}
