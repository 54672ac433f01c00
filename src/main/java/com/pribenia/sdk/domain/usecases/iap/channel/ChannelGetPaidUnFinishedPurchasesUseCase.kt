/*
 * Store-specific query for paid purchases not yet consumed, emitted as one Result.
 */
package com.pribenia.sdk.domain.usecases.iap.channel

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseListResponse
import kotlinx.coroutines.flow.Flow

/** One store's side of GetPaidUnFinishedPurchasesUseCase. */
interface ChannelGetPaidUnFinishedPurchasesUseCase {
    /**
     * Implementations emit a single list, which may be empty.
     */
    fun execute(currentActivity: Activity): Flow<Result<MegaPurchaseListResponse>>
}
