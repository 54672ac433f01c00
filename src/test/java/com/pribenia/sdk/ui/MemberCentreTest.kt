/*
 * Drives the member centre as opened by a signed-in member or a guest. It checks the header,
 * whether delete is enabled, the links to outside pages, the privacy sub-page in portrait and
 * landscape, and the delete steps through to the server. Outside pages are checked through the
 * VIEW intents Robolectric records, not by opening them.
 */
package com.pribenia.sdk.ui

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.pribenia.sdk.config.Config
import com.pribenia.sdk.SdkActivityTest
import com.pribenia.sdk.repository
import com.pribenia.sdk.signInGuest
import com.pribenia.sdk.signUp
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig

class MemberCentreTest : SdkActivityTest() {
    /**
     * Takes the oldest started-activity intent from Robolectric's record that has not yet been
     * taken, and gives its URL only when it is a VIEW intent. Gives null when nothing was started.
     */
    private fun lastViewedUrl(): String? =
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            ?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString

    @Test
    fun memberSeesProviderAndMaskedEmailAndMayDelete() {
        signUp(server, "annie@mail.example")
        launch()
        compose.onNodeWithText("MEGA：an***@mail.example").assertIsDisplayed()
        compose.onNodeWithText("Delete account").assertIsEnabled()
    }

    @Test
    fun guestSeesGuestHeaderAndMayNotDelete() {
        signInGuest(server)
        launch()
        compose.onNodeWithText("Guest account").assertIsDisplayed()
        compose.onNodeWithText("Delete account").assertIsNotEnabled()
    }

    @Test
    fun entriesOpenTheirPagesAndBackReturns() {
        signUp(server, "ben@mail.example")
        launch()
        compose.onNodeWithText("Customer service").performClick()
        assertEquals(Config.urlConfig.service, lastViewedUrl())
        // Opens the privacy sub-page, which holds the two policy links.
        compose.onNodeWithText("Privacy").performClick()
        compose.onNodeWithText("Terms of service").performClick()
        assertEquals(Config.urlConfig.termsOfService, lastViewedUrl())
        compose.onNodeWithText("Privacy policy").performClick()
        assertEquals(Config.urlConfig.privacyPolicy, lastViewedUrl())
        // Back from the privacy page returns to the centre, where the binding entry is.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Account binding").performClick()
        waitFor("GOOGLE: not bound, tap to bind")
    }

    /**
     * Runs in landscape, where the header's back button, found by its content description, does
     * the returning.
     */
    @Test
    @RobolectricConfig(qualifiers = "land")
    fun landscapePrivacyPageOpensThePoliciesAndItsHeaderGoesBack() {
        signUp(server, "dora@mail.example")
        launch()
        compose.onNodeWithText("Privacy").performClick()
        compose.onNodeWithText("Terms of service").performClick()
        assertEquals(Config.urlConfig.termsOfService, lastViewedUrl())
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Account binding").assertIsDisplayed()
    }

    @Test
    fun deleteGoesThroughTheStepsAndTheServerForgetsTheAccount() {
        signUp(server, "cleo@mail.example")
        val userId = repository().getLoginResult()!!.user_id
        launch(HeaderType.MemberHeaderType.Delete())
        compose.onNodeWithText("Yes").performClick()
        // Moves the composition clock 6 s forward between Yes and Confirm, so any timed step
        // between them runs without real waiting.
        compose.mainClock.advanceTimeBy(6000)
        compose.onNodeWithText("Confirm").performClick()
        waitFor("Your account has been deleted.")
        assertNull(server.accounts[userId])
        // Deleting also clears the locally stored login.
        assertNull(repository().getLoginResult())
    }
}
