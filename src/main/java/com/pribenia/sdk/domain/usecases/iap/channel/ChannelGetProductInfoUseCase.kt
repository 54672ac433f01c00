/*
 * Store-specific product lookup; unlike the other channel steps, it suspends and returns the
 * Result directly, without a Flow.
 */
package com.pribenia.sdk.domain.usecases.iap.channel

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaProductInfosResponse

/** One store's side of GetProductInfoUseCase. */
interface ChannelGetProductInfoUseCase {
    suspend fun execute(productIds: Array<String>, currentActivity: Activity): Result<MegaProductInfosResponse>
}
