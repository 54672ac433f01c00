/*
 * Adapts the OneStore billing repository to the channel consume contract. execute returns a cold
 * flow that emits the single result of consuming productId each time it is collected, and it never
 * reads currentActivity.
 */
package com.pribenia.sdk.domain.usecases.iap.onestore

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import com.pribenia.sdk.data.repositories.iap.OneStoreBillingRepository
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelConsumeProductUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OneStoreConsumeProductUseCase : ChannelConsumeProductUseCase {
    override fun execute(productId: String, currentActivity: Activity): Flow<Result<MegaPurchaseResponse>> =
        flow { emit(OneStoreBillingRepository.consume(productId)) }
}
