/*
 * Test harness that starts AccountStandInServer and rewrites the SDK's global Config to point at
 * it. It signs accounts up or in through the real repository and builds the Intent that opens the
 * SDK's Activity on a JSON-encoded page. startStandIn must run before any call that should reach
 * the server.
 */
package com.pribenia.sdk

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.pribenia.sdk.config.Config
import com.pribenia.sdk.config.JSON
import com.pribenia.sdk.data.repositories.AccountRepositoryImpl
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.presentation.util.TokenType
import com.pribenia.sdk.ui.MegaSdkActivity
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.AccountStandInServer

/** Starts the stand-in server (on port, or a free one) and points the SDK's Config at it. */
fun startStandIn(port: Int = 0): AccountStandInServer = AccountStandInServer(port).also {
    // Config is global, so this change applies to every later caller in the process. The API,
    // recharge and publish hosts all point at the same server.
    Config.apiConfig = Config.apiConfig.copy(host = it.baseUrl, recharge_host = it.baseUrl, publishHost = it.baseUrl)
    Config.urlConfig = Config.urlConfig.copy(captcha = it.baseUrl + "captcha")
}

/**
 * Builds a new repository on the application context on each call.
 */
fun repository() = AccountRepositoryImpl(ApplicationProvider.getApplicationContext<Context>())

/** Registers an account on the stand-in, which signs it in. */
fun signUp(server: AccountStandInServer, email: String, type: OAuthType = OAuthType.MEGA, password: String = "abc12345") =
    runBlocking {
        val clientId = Config.unityConfig.clientID
        // MEGA sign-up needs a captcha token, which the server issues. Other OAuth types register
        // without one. first() waits for the first emitted result.
        if (type == OAuthType.MEGA) {
            repository().fetchRegister(type, clientId, email, password, TokenType.CF, server.issueCaptchaToken()).first()
        } else {
            repository().fetchOAuthRegister(type, clientId, email, password).first()
        }
    }

fun signInGuest(server: AccountStandInServer) = runBlocking {
    repository().fetchGuest(Config.unityConfig.clientID, TokenType.CF, server.issueCaptchaToken()).first()
}

/** The Intent the game sends to open page. */
fun sdkIntent(page: HeaderType): Intent = Intent(ApplicationProvider.getApplicationContext(), MegaSdkActivity::class.java)
    .putExtra(MegaSdkActivity.EXTRA_HEADER_TYPE, JSON.ignoreJson.encodeToString(HeaderType.serializer(), page))

/** A test of the SDK's Activity as the game starts it, against its own stand-in server. */
@RunWith(RobolectricTestRunner::class)
abstract class SdkActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    // The server starts when the test instance is built, on a free port because port defaults to
    // 0. JUnit builds one instance per test, so each test gets its own server.
    val server = startStandIn()
    lateinit var scenario: ActivityScenario<MegaSdkActivity>
    lateinit var activity: MegaSdkActivity

    fun launch(page: HeaderType = HeaderType.MemberHeaderType.Root()) {
        // onActivity runs once the Activity is launched and stores it for the test body.
        scenario = ActivityScenario.launch<MegaSdkActivity>(sdkIntent(page)).onActivity { activity = it }
    }

    // Polls for up to 5000 ms until any node shows text, and throws if none appears.
    fun waitFor(text: String) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @After
    fun closeActivityAndServer() {
        // The Activity is closed before its server. If launch was never called, scenario is unset
        // and this line throws.
        scenario.close()
        server.close()
    }
}
