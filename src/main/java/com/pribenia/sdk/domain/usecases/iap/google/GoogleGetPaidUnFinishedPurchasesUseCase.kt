/*
 * Google channel query: lists paid, unconsumed in-app purchases in one session and emits them as
 * one Result in the game's shape.
 */
package com.pribenia.sdk.domain.usecases.iap.google

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseListResponse
import com.pribenia.sdk.domain.usecases.iap.channel.ChannelGetPaidUnFinishedPurchasesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GoogleGetPaidUnFinishedPurchasesUseCase : ChannelGetPaidUnFinishedPurchasesUseCase {
    override fun execute(currentActivity: Activity): Flow<Result<MegaPurchaseListResponse>> = flow {
        // unfinishedPurchases already drops pending purchases, so every entry here is PURCHASED.
        emit(GoogleBillingSession.run(currentActivity) { MegaPurchaseListResponse(unfinishedPurchases().map { it.toResponse() }) })
    }
}
