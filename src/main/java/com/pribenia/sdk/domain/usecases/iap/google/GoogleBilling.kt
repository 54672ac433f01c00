/*
 * Runs Google Play Billing work inside a short-lived session: run builds a BillingClient,
 * connects, executes the caller's block, and ends the connection in every case. Each
 * callback-based client call is turned into a suspend call, and any answer other than OK is thrown
 * as BillingFailure, which run converts into a Result.Error carrying Google's response code.
 * Purchase updates from the billing flow arrive through the client's listener into a single
 * CompletableDeferred, so one session observes one purchase update. Purchase.toResponse maps a
 * Google purchase into the game's MegaPurchaseResponse.
 */
package com.pribenia.sdk.domain.usecases.iap.google

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine

/** Thrown inside a session when Google Play answers anything but OK; becomes a Result error. */
internal class BillingFailure(val result: BillingResult, what: String) :
    Exception("Google Play Billing $what failed: code ${result.responseCode} ${result.debugMessage}") {
    /**
     * Builds a BillingResult that carries only a code, for failures detected here, such as a
     * missing product.
     */
    constructor(responseCode: Int, what: String) : this(BillingResult.newBuilder().setResponseCode(responseCode).build(), what)
}

/** One connection to Google Play Billing, with the purchases its billing flow reports. */
internal class GoogleBillingSession private constructor(private val activity: Activity) {
    /**
     * Completed by the first listener callback only; later updates are ignored, because complete
     * on a finished deferred returns false.
     */
    private val updates = CompletableDeferred<Pair<BillingResult, List<Purchase>?>>()
    /**
     * Pending one-time purchases are enabled; they still reach the listener, but buy skips them
     * because they are not PURCHASED.
     */
    private val client = BillingClient.newBuilder(activity)
        .setListener { result, purchases -> updates.complete(result to purchases) }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Suspends until setup finishes; a disconnect before then resumes with SERVICE_DISCONNECTED,
     * which check throws.
     */
    private suspend fun connect() = check("setup", suspendCancellableCoroutine { continuation ->
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // The isActive check keeps a second callback from resuming the continuation twice.
                if (continuation.isActive) continuation.resume(result)
            }

            override fun onBillingServiceDisconnected() {
                if (continuation.isActive) {
                    continuation.resume(BillingResult.newBuilder().setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED).build())
                }
            }
        })
    })

    /**
     * Asks for all ids as in-app products in one request; a non-OK answer throws, otherwise the
     * details come back as the client gave them.
     */
    suspend fun productDetails(productIds: List<String>): List<ProductDetails> = suspendCancellableCoroutine { continuation ->
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(ProductType.INAPP).build()
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, details ->
            continuation.resume(result to details)
        }
    }.let { (result, details) -> check("product query", result).let { details } }

    /** Paid purchases that are not consumed yet. */
    suspend fun unfinishedPurchases(): List<Purchase> = suspendCancellableCoroutine { continuation ->
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build()) { result, purchases ->
            continuation.resume(result to purchases)
        }
    }.let { (result, purchases) -> check("purchase query", result).let { purchases } }.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }

    /** Runs the billing flow for productId with gameOrderId as the purchase's profile id. */
    suspend fun buy(productId: String, gameOrderId: String): Purchase {
        // Fetches details for this one product; if none come back, it fails with ITEM_UNAVAILABLE
        // before any billing UI starts.
        val details = productDetails(listOf(productId)).firstOrNull()
            ?: throw BillingFailure(BillingResponseCode.ITEM_UNAVAILABLE, "product query")
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
            .setObfuscatedProfileId(gameOrderId)
            .build()
        // launchBillingFlow only reports whether the UI started; the outcome comes later through
        // the listener.
        check("billing flow", client.launchBillingFlow(activity, params))
        // Waits for the listener's first update; a user cancel arrives as a non-OK code, and check
        // throws it.
        val (result, purchases) = updates.await()
        check("purchase", result)
        // An answer without any PURCHASED entry, such as a pending-only one, becomes
        // ITEM_NOT_OWNED.
        return purchases?.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            ?: throw BillingFailure(BillingResponseCode.ITEM_NOT_OWNED, "purchase")
    }

    /**
     * Consumes by purchase token and, on OK, returns the same Purchase so callers can map it.
     */
    suspend fun consume(purchase: Purchase): Purchase = suspendCancellableCoroutine { continuation ->
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { result, _ ->
            continuation.resume(result)
        }
    }.let { check("consume", it).let { purchase } }

    /**
     * Single gate for every answer: OK passes through, and anything else throws, with what naming
     * the step.
     */
    private fun check(what: String, result: BillingResult): BillingResult =
        if (result.responseCode == BillingResponseCode.OK) result else throw BillingFailure(result, what)

    companion object {
        /** Connects, runs block, and ends the connection; a failure of any step is the Result. */
        suspend fun <T> run(activity: Activity, block: suspend GoogleBillingSession.() -> T): Result<T> {
            // Every call gets a new session, and so a new client and a fresh deferred.
            val session = GoogleBillingSession(activity)
            return try {
                // connect must come before block, because the block's calls need a ready client.
                session.connect()
                Result.Success(session.block())
            } catch (failure: BillingFailure) {
                // Only BillingFailure is converted; other exceptions, cancellation among them,
                // propagate.
                Result.Error(failure.message ?: "", failure.result.responseCode)
            } finally {
                // The connection is ended after success, failure and cancellation alike.
                session.client.endConnection()
            }
        }
    }
}

/**
 * products.first() takes the first product id; a purchase without account identifiers gets an
 * empty game_order_id.
 */
internal fun Purchase.toResponse() = MegaPurchaseResponse(
    game_order_id = accountIdentifiers?.obfuscatedProfileId ?: "",
    product_id = products.first(),
    transaction_id = purchaseToken,
    channel = "google",
)
