package com.pribenia.sdk.domain.usecases.iap.google

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelConsumeProductUseCase
import kotlinx.coroutines.flow.Flow

class GoogleConsumeProductUseCase : ChannelConsumeProductUseCase {
    override fun execute(productId: String, currentActivity: Activity): Flow<Result<MegaPurchaseResponse>> =
        TODO("In-app purchases: the Google Play and OneStore channels behind the five IAP use cases")
}
