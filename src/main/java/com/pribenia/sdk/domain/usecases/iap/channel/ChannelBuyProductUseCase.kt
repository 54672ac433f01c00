/*
 * Store-specific purchase step that leaves the purchase unconsumed; implementations emit one
 * Result.
 */
package com.pribenia.sdk.domain.usecases.iap.channel

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import kotlinx.coroutines.flow.Flow

/** One store's side of BuyProductUseCase. */
interface ChannelBuyProductUseCase {
    /**
     * Takes gameOrderId before productId, the reverse of ChannelBuyAndConsumeUseCase.
     */
    fun execute(gameOrderId: String, productId: String, currentActivity: Activity): Flow<Result<MegaPurchaseResponse>>
}
