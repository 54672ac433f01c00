/*
 * Asks IapPlatform.fromInstaller which billing channel applies, then passes the product-ID lookup
 * to that channel's use case.
 */
package com.pribenia.sdk.domain.usecases.iap

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaProductInfosResponse
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelGetProductInfoUseCase
import com.pribenia.sdk.domain.usecases.iap.google.GoogleGetProductInfoUseCase
import com.pribenia.sdk.domain.usecases.iap.onestore.OneStoreGetProductInfoUseCase

/**
 * Use case for fetching product information by product IDs.
 */
class GetProductInfoUseCase(
    private val googleUseCase: ChannelGetProductInfoUseCase = GoogleGetProductInfoUseCase(),
    private val oneStoreUseCase: ChannelGetProductInfoUseCase = OneStoreGetProductInfoUseCase()
) {
    /**
     * Unlike the sibling purchase use cases, this suspends and returns a single Result instead of
     * a Flow.
     */
    suspend fun execute(
        productIds: Array<String>,
        currentActivity: Activity
    ): Result<MegaProductInfosResponse> {
        // The when is exhaustive over the sealed IapPlatform, so adding a platform requires a new
        // branch here.
        return when (IapPlatform.fromInstaller(currentActivity)) {
            IapPlatform.GooglePlay -> googleUseCase.execute(
                productIds, currentActivity
            )

            IapPlatform.OneStore -> oneStoreUseCase.execute(
                productIds, currentActivity
            )
        }
    }
}
