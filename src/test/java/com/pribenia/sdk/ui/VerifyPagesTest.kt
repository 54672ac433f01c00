/*
 * Drives the register and reset-password pages, whose requests need a captcha token. Instead of
 * running the captcha page's script, passCaptcha finds the WebView in the activity's view tree and
 * calls the TokenBridge interface registered on it with a token the server issued. The tests then
 * check when the submit button becomes enabled, which result page follows, and that the server and
 * the local repository end in the expected state.
 */
package com.pribenia.sdk.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.pribenia.sdk.config.Config
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.presentation.util.TokenType
import com.pribenia.sdk.SdkActivityTest
import com.pribenia.sdk.repository
import com.pribenia.sdk.signUp
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import com.pribenia.sdk.ui.composeable.until.component.tokenview.TokenBridge
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class VerifyPagesTest : SdkActivityTest() {
    private fun webView(): WebView {
        // Searches depth first from the window's decor view and returns the first WebView found.
        // The !! below fails the test when none is on screen.
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    /** Hands a fresh captcha token in as the captcha page does, through TokenView's interface. */
    private fun passCaptcha() {
        (shadowOf(webView()).getJavascriptInterface("TokenBridge") as TokenBridge).onToken(server.issueCaptchaToken())
    }

    private fun fillRegisterForm(email: String, confirm: String) {
        compose.onNodeWithText("E-mail").performTextInput(email)
        compose.onNodeWithText("Password").performTextInput("abc12345")
        compose.onNodeWithText("Confirm password").performTextInput(confirm)
    }

    @Test
    fun registerNeedsATokenAndMatchingPasswordsThenCreatesTheAccount() {
        launch(HeaderType.LoginHeaderType.Register())
        // The confirm password differs from the password by one digit, so the form stays disabled
        // even once a token arrives.
        fillRegisterForm("dan@mail.example", "abc12346")
        compose.onNodeWithText("Create account").assertIsNotEnabled()
        passCaptcha()
        compose.onNodeWithText("Create account").assertIsNotEnabled()
        // Index 2 is the third text field, Confirm password. Clearing it first removes the
        // mismatched text.
        compose.onAllNodes(hasSetTextAction())[2].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("abc12345")
        compose.onNodeWithText("Create account").assertIsEnabled().performClick()
        waitFor("Your account has been created and you are signed in.")
        assertEquals("dan@mail.example", repository().getLoginResult()!!.email)
        assertTrue(server.accounts.values.any { it.email == "dan@mail.example" })
    }

    @Test
    fun takenEmailShowsTheFailureResult() {
        signUp(server, "eve@mail.example")
        launch(HeaderType.LoginHeaderType.Register())
        fillRegisterForm("eve@mail.example", "abc12345")
        passCaptcha()
        compose.onNodeWithText("Create account").performClick()
        // The server's refusal message is shown on the result page, and Back returns to the
        // filled-in form.
        waitFor("This e-mail is already registered")
        compose.onNodeWithText("Back").performClick()
        waitFor("Confirm password")
    }

    @Test
    fun resetPasswordWithTheMailedCodeCountsDownAndTheNewPasswordSignsIn() {
        signUp(server, "gus@mail.example")
        launch(HeaderType.LoginHeaderType.ResetPassword())
        compose.onNodeWithText("E-mail").performTextInput("gus@mail.example")
        passCaptcha()
        // The captcha page was loaded from the configured captcha URL. Changing that URL next lets
        // the test tell a reload apart from the first load.
        assertEquals(server.baseUrl + "captcha", shadowOf(webView()).lastLoadedUrl)
        Config.urlConfig = Config.urlConfig.copy(captcha = server.baseUrl + "captcha?fresh")
        compose.onNodeWithText("Send code").performClick()
        compose.waitForIdle()
        assertEquals("a sent token asks for a fresh one", server.baseUrl + "captcha?fresh", shadowOf(webView()).lastLoadedUrl)
        // The send has not finished when the click returns, so the test waits up to 5 s for the
        // mail to reach the outbox.
        compose.waitUntil(5000) { server.outbox.isNotEmpty() }
        val (to, code) = server.outbox.last()
        assertEquals("gus@mail.example", to)
        compose.onNodeWithText("Enter the verification code").performTextInput(code)
        compose.onNodeWithText("Password").performTextInput("new12345")
        compose.onNodeWithText("Confirm password").performTextInput("new12345")
        // A second token is needed, because the one passed earlier went with Send code.
        passCaptcha()
        compose.onNodeWithText("Set new password").performClick()
        waitFor("This page closes in 5 seconds.")
        compose.mainClock.advanceTimeBy(1000)
        // One second after the result page opens, the countdown reads 4. Five more seconds close
        // the activity.
        compose.onNodeWithText("This page closes in 4 seconds.").assertExists()
        compose.mainClock.advanceTimeBy(5000)
        compose.waitUntil(5000) { activity.isFinishing }
        val login = runBlocking {
            // Signing in again through the repository with the new password shows that the server
            // stored it.
            repository().fetchLogin(OAuthType.MEGA, Config.unityConfig.clientID, "gus@mail.example", "new12345", TokenType.CF, server.issueCaptchaToken()).first()
        }
        assertTrue(login is Result.Success)
    }
}
