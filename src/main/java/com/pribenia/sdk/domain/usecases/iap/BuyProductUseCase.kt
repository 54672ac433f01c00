package com.pribenia.sdk.domain.usecases.iap

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelBuyProductUseCase
import com.pribenia.sdk.domain.usecases.iap.google.GoogleBuyProductUseCase
import com.pribenia.sdk.domain.usecases.iap.onestore.OneStoreBuyProductUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Use case for purchasing (buying) a product.
 */
class BuyProductUseCase(
    private val googleUseCase: ChannelBuyProductUseCase = GoogleBuyProductUseCase(),
    private val oneStoreUseCase: ChannelBuyProductUseCase = OneStoreBuyProductUseCase()

) {
    /**
     * Executes the purchase flow for a product.
     * @param gameOrderId The game order ID.
     * @param productId The product ID
     * @param currentActivity The current Activity instance.
     * @return Flow of Result containing MegaPurchaseResponse.
     */
    fun execute(
        gameOrderId: String,
        productId: String,
        currentActivity: Activity
    ): Flow<Result<MegaPurchaseResponse>> {


        // gameOrderId comes before productId here, the reverse of BuyAndConsumeUseCase. Both are
        // Strings, so reordering them would compile silently. Keep this order in step with the
        // channel use case.
        return when (IapPlatform.fromInstaller(currentActivity)) {
            IapPlatform.GooglePlay -> googleUseCase.execute(
                gameOrderId, productId, currentActivity
            )

            // The platform is looked up per call from installer and config, never cached here.
            IapPlatform.OneStore -> oneStoreUseCase.execute(
                gameOrderId, productId, currentActivity
            )
        }
    }
}
