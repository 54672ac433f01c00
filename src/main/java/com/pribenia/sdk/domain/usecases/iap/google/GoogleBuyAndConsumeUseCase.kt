/*
 * Google channel buy-and-consume: one session runs the billing flow, consumes the paid purchase
 * and emits it as one Result.
 */
package com.pribenia.sdk.domain.usecases.iap.google

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelBuyAndConsumeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GoogleBuyAndConsumeUseCase : ChannelBuyAndConsumeUseCase {
    /**
     * If buy throws, consume never runs and that failure is the emitted Result.
     */
    override fun execute(productId: String, gameOrderId: String, currentActivity: Activity): Flow<Result<MegaPurchaseResponse>> =
        flow { emit(GoogleBillingSession.run(currentActivity) { consume(buy(productId, gameOrderId)).toResponse() }) }
}
