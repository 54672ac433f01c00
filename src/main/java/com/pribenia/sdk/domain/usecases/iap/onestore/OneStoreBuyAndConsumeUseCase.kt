package com.pribenia.sdk.domain.usecases.iap.onestore

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelBuyAndConsumeUseCase
import kotlinx.coroutines.flow.Flow

class OneStoreBuyAndConsumeUseCase : ChannelBuyAndConsumeUseCase {
    override fun execute(productId: String, gameOrderId: String, currentActivity: Activity): Flow<Result<MegaPurchaseResponse>> =
        TODO("In-app purchases: the Google Play and OneStore channels behind the five IAP use cases")
}
