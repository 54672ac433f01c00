package com.pribenia.sdk.domain.usecases.iap

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelConsumeProductUseCase
import com.pribenia.sdk.domain.usecases.iap.google.GoogleConsumeProductUseCase
import com.pribenia.sdk.domain.usecases.iap.onestore.OneStoreConsumeProductUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Use case for consuming a previously purchased product.
 */
class ConsumeProductUseCase(
    private val googleUseCase: ChannelConsumeProductUseCase = GoogleConsumeProductUseCase(),
    private val oneStoreUseCase: ChannelConsumeProductUseCase = OneStoreConsumeProductUseCase()
) {
    /**
     * Executes the consume flow.
     * @param productId The product ID.
     * @param currentActivity The current Activity instance.
     * @return Flow of Result containing MegaPurchaseResponse.
     */
    fun execute(
        productId: String,
        currentActivity: Activity
    ): Flow<Result<MegaPurchaseResponse>> {

        // Each call picks the channel afresh. A build whose installer or config changes between
        // buy and consume could consume through a different channel.
        return when (IapPlatform.fromInstaller(currentActivity)) {
            IapPlatform.GooglePlay -> googleUseCase.execute(
                productId, currentActivity
            )

            IapPlatform.OneStore -> oneStoreUseCase.execute(
                productId, currentActivity
            )
        }
    }
}
