package com.pribenia.sdk.domain.usecases.iap

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseListResponse
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelGetPaidUnFinishedPurchasesUseCase
import com.pribenia.sdk.domain.usecases.iap.google.GoogleGetPaidUnFinishedPurchasesUseCase
import com.pribenia.sdk.domain.usecases.iap.onestore.OneStoreGetPaidUnFinishedPurchasesUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Use case for fetching all paid unfinished purchases (not yet consumed or acknowledged).
 */
class GetPaidUnFinishedPurchasesUseCase(
    private val googleUseCase: ChannelGetPaidUnFinishedPurchasesUseCase = GoogleGetPaidUnFinishedPurchasesUseCase(),
    private val oneStoreUseCase: ChannelGetPaidUnFinishedPurchasesUseCase = OneStoreGetPaidUnFinishedPurchasesUseCase()
) {
    /**
     * Executes the logic to fetch all paid unfinished purchases for the current user.
     * @param currentActivity The current Activity instance.
     * @return Flow of Result containing MegaPurchaseListResponse.
     */
    fun execute(
        currentActivity: Activity
    ): Flow<Result<MegaPurchaseListResponse>> {
        // The list comes from one channel only: purchases made through the other store are not
        // included.
        return when (IapPlatform.fromInstaller(currentActivity)) {
            IapPlatform.GooglePlay -> googleUseCase.execute(
                currentActivity
            )

            IapPlatform.OneStore -> oneStoreUseCase.execute(
                currentActivity
            )
        }
    }
}
