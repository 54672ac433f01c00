/*
 * Google channel consume: within one session, finds a paid, unconsumed purchase that lists
 * productId, consumes it and emits one Result.
 */
package com.pribenia.sdk.domain.usecases.iap.google

import android.app.Activity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelConsumeProductUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Consumes the paid, unconsumed purchase of productId. */
class GoogleConsumeProductUseCase : ChannelConsumeProductUseCase {
    override fun execute(productId: String, currentActivity: Activity): Flow<Result<MegaPurchaseResponse>> = flow {
        emit(GoogleBillingSession.run(currentActivity) {
            // Matches productId against every product in a purchase, and the first match wins; if
            // none matches, the Error carries ITEM_NOT_OWNED and no consume call is made.
            val purchase = unfinishedPurchases().firstOrNull { productId in it.products }
                ?: throw BillingFailure(BillingResponseCode.ITEM_NOT_OWNED, "consume")
            consume(purchase).toResponse()
        })
    }
}
