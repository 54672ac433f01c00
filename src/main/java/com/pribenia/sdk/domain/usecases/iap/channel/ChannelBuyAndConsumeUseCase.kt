/*
 * Store-specific buy-then-consume step; implementations emit one Result holding the consumed
 * purchase.
 */
package com.pribenia.sdk.domain.usecases.iap.channel

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import kotlinx.coroutines.flow.Flow

/** One store's side of BuyAndConsumeUseCase. */
interface ChannelBuyAndConsumeUseCase {
    /**
     * Argument order is productId, then gameOrderId, unlike ChannelBuyProductUseCase.
     */
    fun execute(productId: String, gameOrderId: String, currentActivity: Activity): Flow<Result<MegaPurchaseResponse>>
}
