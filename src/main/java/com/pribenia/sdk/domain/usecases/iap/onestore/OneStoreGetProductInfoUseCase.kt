/*
 * Adapts the OneStore billing repository to the channel product-info contract. execute suspends
 * and returns the repository's result for productIds directly, without wrapping it in a flow, and
 * it ignores the activity.
 */
package com.pribenia.sdk.domain.usecases.iap.onestore

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaProductInfosResponse
import com.pribenia.sdk.data.repositories.iap.OneStoreBillingRepository
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelGetProductInfoUseCase

class OneStoreGetProductInfoUseCase : ChannelGetProductInfoUseCase {
    override suspend fun execute(productIds: Array<String>, currentActivity: Activity): Result<MegaProductInfosResponse> =
        OneStoreBillingRepository.productInfos(productIds)
}
