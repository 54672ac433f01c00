/*
 * Google channel product lookup: fetches in-app product details in one session and returns the
 * Result directly, not through a Flow.
 */
package com.pribenia.sdk.domain.usecases.iap.google

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaProductInfo
import com.pribenia.sdk.data.model.unity.MegaProductInfosResponse
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelGetProductInfoUseCase

class GoogleGetProductInfoUseCase : ChannelGetProductInfoUseCase {
    override suspend fun execute(productIds: Array<String>, currentActivity: Activity): Result<MegaProductInfosResponse> =
        GoogleBillingSession.run(currentActivity) {
            MegaProductInfosResponse(productDetails(productIds.toList()).map {
                // A product without one-time offer details gets an empty price string instead of
                // failing.
                MegaProductInfo(it.productId, it.title, it.oneTimePurchaseOfferDetails?.formattedPrice ?: "")
            })
        }
}
