package com.pribenia.sdk.domain.usecases.iap

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelBuyAndConsumeUseCase
import com.pribenia.sdk.domain.usecases.iap.google.GoogleBuyAndConsumeUseCase
import com.pribenia.sdk.domain.usecases.iap.onestore.OneStoreBuyAndConsumeUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Use case for purchasing and immediately consuming a product.
 */
class BuyAndConsumeUseCase(
    private val googleUseCase: ChannelBuyAndConsumeUseCase = GoogleBuyAndConsumeUseCase(),
    private val oneStoreUseCase: ChannelBuyAndConsumeUseCase = OneStoreBuyAndConsumeUseCase()


) {
    /**
     * Executes the purchase and consume flow.
     * @param productId The product ID.
     * @param gameOrderId The game order ID.
     * @param currentActivity The current Activity instance.
     * @return Flow of Result containing MegaPurchaseResponse.
     */
    fun execute(
        productId: String,
        gameOrderId: String,
        currentActivity: Activity
    ): Flow<Result<MegaPurchaseResponse>> {

        // The platform is resolved again on every call. Arguments go productId first, then
        // gameOrderId, the reverse of BuyProductUseCase. Both are Strings, so a swap still
        // compiles.
        return when (IapPlatform.fromInstaller(currentActivity)) {
            // Both branches forward the same arguments; only the channel implementation differs.
            IapPlatform.GooglePlay -> googleUseCase.execute(
                productId, gameOrderId, currentActivity
            )

            IapPlatform.OneStore -> oneStoreUseCase.execute(
                productId, gameOrderId, currentActivity
            )
        }
    }
}
