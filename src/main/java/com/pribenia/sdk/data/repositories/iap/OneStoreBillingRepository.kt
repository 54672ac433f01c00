/*
 * Wraps the OneStoreStandIn calls for the OneStore channel and turns each answer into a Result
 * that the use cases emit. Purchases become MegaPurchaseResponse, with the purchase payload as
 * game_order_id and its token as transaction_id. Each failure becomes an Error that carries the
 * returned code, with a message that names the step.
 */
package com.pribenia.sdk.data.repositories.iap

import android.app.Activity
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaProductInfo
import com.pribenia.sdk.data.model.unity.MegaProductInfosResponse
import com.pribenia.sdk.data.model.unity.MegaPurchaseListResponse
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import stub.OneStoreStandIn

/** The OneStore channel's purchases, each outcome as one Result. */
object OneStoreBillingRepository {
    /**
     * Written into the channel field of every MegaPurchaseResponse built here.
     */
    private const val CHANNEL = "onestore"

    fun buy(activity: Activity, productId: String, gameOrderId: String): Result<MegaPurchaseResponse> {
        val (code, purchase) = OneStoreStandIn.launchPurchaseFlow(activity, productId, gameOrderId)
        // A null purchase becomes an Error carrying the code that the purchase flow returned.
        return purchase?.let { Result.Success(it.toResponse()) } ?: error("purchase", code)
    }

    /** Consumes the owned purchase of productId. */
    fun consume(productId: String): Result<MegaPurchaseResponse> {
        // Takes the first owned purchase with this product id; if none is found, the Error carries
        // RESULT_ITEM_NOT_OWNED and consume is never called.
        val purchase = OneStoreStandIn.queryPurchases().firstOrNull { it.productId == productId }
            ?: return error("consume", OneStoreStandIn.RESULT_ITEM_NOT_OWNED)
        val code = OneStoreStandIn.consume(purchase.purchaseToken)
        // On success, returns the purchase as it was queried before consuming.
        return if (code == OneStoreStandIn.RESULT_OK) Result.Success(purchase.toResponse()) else error("consume", code)
    }

    /**
     * Always Success; an empty list means nothing was returned as owned.
     */
    fun unfinishedPurchases(): Result<MegaPurchaseListResponse> =
        Result.Success(MegaPurchaseListResponse(OneStoreStandIn.queryPurchases().map { it.toResponse() }))

    fun productInfos(productIds: Array<String>): Result<MegaProductInfosResponse> {
        val products = OneStoreStandIn.queryProducts(productIds.toList())
        // An empty answer is reported as RESULT_ITEM_UNAVAILABLE; a partial answer is a Success
        // with fewer entries than asked for.
        if (products.isEmpty()) return error("product info", OneStoreStandIn.RESULT_ITEM_UNAVAILABLE)
        return Result.Success(MegaProductInfosResponse(products.map { MegaProductInfo(it.productId, it.title, it.price) }))
    }

    private fun OneStoreStandIn.Purchase.toResponse() = MegaPurchaseResponse(payload, productId, purchaseToken, CHANNEL)

    /**
     * Example: error("consume", 3) gives the message "OneStore consume failed (code 3)" with code
     * 3.
     */
    private fun error(what: String, code: Int) = Result.Error("OneStore $what failed (code $code)", code)
}
