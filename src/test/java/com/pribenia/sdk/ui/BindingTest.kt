/*
 * Checks the account binding page for a member who signed up with Facebook. Binding MEGA needs
 * that MEGA account's password, and binding Google needs a signed-in SocialSignIn account. The
 * Google account is set on the SocialSignIn object, which holds object state, so it is cleared
 * after each test.
 */
package com.pribenia.sdk.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.SdkActivityTest
import com.pribenia.sdk.repository
import com.pribenia.sdk.signUp
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.SocialSignIn

class BindingTest : SdkActivityTest() {
    @After
    fun signOutOfGoogle() = SocialSignIn.setAccount(OAuthType.GOOGLE, null)

    /** A member signed in with Facebook, so Google and MEGA are unbound. */
    private fun openBindingList() {
        signUp(server, "fay@mail.example", OAuthType.FACEBOOK)
        launch(HeaderType.MemberHeaderType.Binding())
        waitFor("FACEBOOK: fay@mail.example")
    }

    @Test
    fun bindingMegaThroughTheConfirmPageShowsItBoundAndAWrongPasswordIsRefused() {
        // Registers the MEGA account that the bind will name. The Facebook sign-up inside
        // openBindingList follows it and becomes the signed-in member.
        signUp(server, "mega@mail.example")
        openBindingList()
        compose.onNodeWithText("MEGA: not bound, tap to bind").performClick()
        compose.onNodeWithText("E-mail").performTextInput("mega@mail.example")
        compose.onNodeWithText("Password").performTextInput("wrong123")
        compose.onNodeWithText("Confirm").performClick()
        waitFor("Wrong account or password")
        // Field index 1 is the second text field, Password. It is cleared first because the wrong
        // password is still in it.
        compose.onAllNodes(hasSetTextAction())[1].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("abc12345")
        compose.onNodeWithText("Confirm").performClick()
        waitFor("MEGA: mega@mail.example")
    }

    @Test
    fun googleBindsOnlyWithASignedInAccount() {
        openBindingList()
        compose.onNodeWithText("GOOGLE: not bound, tap to bind").performClick()
        waitFor("Sign-in did not happen, so nothing was bound.")
        // With no signed-in account, no bind request is sent at all, which the request log shows.
        assertTrue(server.log.none { it.contains("/account/bind") })
        SocialSignIn.setAccount(OAuthType.GOOGLE, SocialSignIn.Account("fay.g@mail.example", "id-token"))
        compose.onNodeWithText("GOOGLE: not bound, tap to bind").performClick()
        waitFor("GOOGLE: fay.g@mail.example")
        val userId = repository().getLoginResult()!!.user_id
        // Binds are listed in the order they were made: the sign-up's own Facebook entry, then
        // Google.
        assertEquals(listOf(3 to "fay@mail.example", 2 to "fay.g@mail.example"), server.accounts[userId]!!.binds.toList())
    }
}
