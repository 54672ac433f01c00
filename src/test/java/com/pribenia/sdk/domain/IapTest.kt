package com.pribenia.sdk.domain

import androidx.activity.ComponentActivity
import com.pribenia.sdk.config.Config
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.unity.MegaProductInfo
import com.pribenia.sdk.data.model.unity.MegaPurchaseResponse
import com.pribenia.sdk.domain.usecases.iap.BuyAndConsumeUseCase
import com.pribenia.sdk.domain.usecases.iap.BuyProductUseCase
import com.pribenia.sdk.domain.usecases.iap.ConsumeProductUseCase
import com.pribenia.sdk.domain.usecases.iap.GetPaidUnFinishedPurchasesUseCase
import com.pribenia.sdk.domain.usecases.iap.GetProductInfoUseCase
import com.pribenia.sdk.domain.usecases.iap.IapPlatform
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.OneStoreStandIn

@RunWith(RobolectricTestRunner::class)
class IapTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Taken before any test changes it, so tearDown can put the configured default store back.
     * Without that, a OneStore choice would carry into later tests.
     */
    private val defaults = Config.unityConfig

    @After
    fun tearDown() {
        Config.unityConfig = defaults
        OneStoreStandIn.reset()
    }

    private fun chooseOneStore() {
        Config.unityConfig = defaults.copy(iapDefault = IapPlatform.IAP_ONE_STORE)
    }

    @Test
    fun playStoreInstallerGivesGooglePlayElseTheConfiguredDefault() {
        chooseOneStore()
        // Checked before any installer is recorded, so fromInstaller has to fall back to the
        // configured default, which is OneStore here.
        assertEquals(IapPlatform.OneStore, IapPlatform.fromInstaller(activity))
        shadowOf(activity.packageManager).setInstallSourceInfo(activity.packageName, "com.android.vending", "com.android.vending")
        assertEquals(IapPlatform.GooglePlay, IapPlatform.fromInstaller(activity))
    }

    @Test
    fun oneStoreAnswersUnpaidUntilTheTestPays() = runBlocking {
        chooseOneStore()
        OneStoreStandIn.setProducts(listOf(OneStoreStandIn.Product("gem_100", "100 gems", "1.99")))
        assertTrue(BuyProductUseCase().execute("order-1", "gem_100", activity).first() is Result.Error)
        assertTrue(ConsumeProductUseCase().execute("gem_100", activity).first() is Result.Error)

        OneStoreStandIn.setPaying(true)
        val bought = (BuyProductUseCase().execute("order-1", "gem_100", activity).first() as Result.Success).data
        // transaction_id is not known in advance, so it is taken from the result itself, and only
        // the other three fields are really checked.
        assertEquals(MegaPurchaseResponse("order-1", "gem_100", bought.transaction_id, "onestore"), bought)
        val unfinished = GetPaidUnFinishedPurchasesUseCase().execute(activity).first() as Result.Success
        assertEquals(listOf(bought), unfinished.data.purchases)
        assertEquals(bought, (ConsumeProductUseCase().execute("gem_100", activity).first() as Result.Success).data)
        // Note the argument order: the product id comes before the order id, the reverse of
        // BuyProductUseCase.
        val consumedAtOnce = BuyAndConsumeUseCase().execute("gem_100", "order-2", activity).first() as Result.Success
        assertEquals("order-2", consumedAtOnce.data.game_order_id)
        // Both purchases have been consumed, so nothing is left unfinished.
        assertEquals(emptyList<MegaPurchaseResponse>(), (GetPaidUnFinishedPurchasesUseCase().execute(activity).first() as Result.Success).data.purchases)
        // Returns a Result directly rather than a flow, so there is no first().
        val info = GetProductInfoUseCase().execute(arrayOf("gem_100"), activity) as Result.Success
        assertEquals(listOf(MegaProductInfo("gem_100", "100 gems", "1.99")), info.data.products)
    }

    @Test
    fun googlePlayWithoutAPlayStoreEndsInBillingUnavailable() = runBlocking {
        // The timeout makes a flow that never emits fail the test after 10 s instead of hanging
        // it. Code 3 is Google Play Billing's BILLING_UNAVAILABLE.
        val result = withTimeout(10_000) { BuyProductUseCase().execute("order-1", "gem_100", activity).first() }
        assertEquals(3, (result as Result.Error).code)
    }
}
