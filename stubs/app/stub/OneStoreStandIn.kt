/*
 * STAND-IN: OneStore's in-app-purchase SDK is not served by any registry. This plain stand-in has
 * only what OneStoreBillingRepository calls. Like a store whose user pays nothing, it answers
 * unpaid: only a test's own call may set its product list or make a purchase flow end paid.
 */
package stub

import android.app.Activity
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object OneStoreStandIn {
    data class Product(val productId: String, val title: String, val price: String)

    /** An owned, not yet consumed purchase; payload is the developer's order id. */
    data class Purchase(val productId: String, val payload: String, val purchaseToken: String)

    const val RESULT_OK = 0
    const val RESULT_USER_CANCELED = 1
    const val RESULT_ITEM_UNAVAILABLE = 4
    const val RESULT_ITEM_NOT_OWNED = 8

    private var products = listOf<Product>()
    private var paying = false
    private val owned = CopyOnWriteArrayList<Purchase>()

    /** Only tests call this: the products the store sells. */
    fun setProducts(list: List<Product>) {
        products = list
    }

    /** Only tests call this: whether the user pays in the purchase flows that follow. */
    fun setPaying(pays: Boolean) {
        paying = pays
    }

    /** Only tests call this: forgets every purchase. */
    fun reset() {
        products = listOf(); paying = false; owned.clear()
    }

    fun queryProducts(productIds: List<String>): List<Product> = products.filter { it.productId in productIds }

    /** The purchase flow: the purchase when the user paid for a product on sale, else the reason. */
    fun launchPurchaseFlow(activity: Activity, productId: String, payload: String): Pair<Int, Purchase?> {
        if (products.none { it.productId == productId }) return RESULT_ITEM_UNAVAILABLE to null
        if (!paying) return RESULT_USER_CANCELED to null
        val purchase = Purchase(productId, payload, UUID.randomUUID().toString())
        owned.add(purchase)
        return RESULT_OK to purchase
    }

    fun queryPurchases(): List<Purchase> = owned.toList()

    fun consume(purchaseToken: String): Int =
        if (owned.removeIf { it.purchaseToken == purchaseToken }) RESULT_OK else RESULT_ITEM_NOT_OWNED
}
