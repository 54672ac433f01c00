/*
 * Adapts the OneStore billing repository to the channel contract for paid but unfinished
 * purchases. execute returns a cold flow that emits the repository's one result each time it is
 * collected, and it never reads the activity.
 */
package com.pribenia.sdk.domain.usecases.iap.onestore

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseListResponse
import com.pribenia.sdk.data.repositories.iap.OneStoreBillingRepository
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelGetPaidUnFinishedPurchasesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OneStoreGetPaidUnFinishedPurchasesUseCase : ChannelGetPaidUnFinishedPurchasesUseCase {
    override fun execute(currentActivity: Activity): Flow<Result<MegaPurchaseListResponse>> =
        flow { emit(OneStoreBillingRepository.unfinishedPurchases()) }
}
