/*
 * Tests the repository and data source against AccountStandInServer. It checks that register and
 * login save the login, that tokens travel as Bearer headers, that refusals come back as
 * Result.Error carrying the server's message or code, and that platform calls return parsed
 * bodies.
 */
package com.pribenia.sdk.data

import androidx.test.core.app.ApplicationProvider
import com.pribenia.sdk.config.Config
import com.pribenia.sdk.data.datasource.remote.PlatformRemoteDataSource
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.repositories.AccountRepositoryImpl
import com.pribenia.sdk.domain.usecases.login.GetTokenHeaderMapUseCase
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.presentation.util.TokenType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.AccountStandInServer

@RunWith(RobolectricTestRunner::class)
class AccountCallsTest {
    /**
     * A new server is created per test instance, and setUp points Config at it before the
     * repository is built.
     */
    private val server = AccountStandInServer()
    private lateinit var repository: AccountRepositoryImpl
    private val clientId = Config.unityConfig.clientID

    @Before
    fun setUp() {
        // Only host and publishHost are moved here; the recharge and captcha URLs keep their
        // values.
        Config.apiConfig = Config.apiConfig.copy(host = server.baseUrl, publishHost = server.baseUrl)
        repository = AccountRepositoryImpl(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() = server.close()

    /**
     * Registers with a freshly issued captcha token and returns the first result.
     */
    private fun register(email: String) = runBlocking {
        repository.fetchRegister(OAuthType.MEGA, clientId, email, "abc12345", TokenType.CF, server.issueCaptchaToken()).first()
    }

    @Test
    fun registerThenLoginSavesTheLoginAndItsTokenPassesTokenCalls() = runBlocking {
        assertTrue(register("ann@mail.example") is Result.Success)
        // Logging out first ensures the saved login checked below comes from fetchLogin and not
        // from the registration.
        repository.logout()
        val login = repository.fetchLogin(OAuthType.MEGA, clientId, "ann@mail.example", "abc12345", TokenType.CF, server.issueCaptchaToken()).first()
        val user = (login as Result.Success).data
        assertEquals(user.token, repository.getLoginResult()!!.token)
        assertEquals("ann@mail.example", repository.getUserEmail())
        val check = repository.fetchCheckToken().first() as Result.Success
        assertEquals(user.user_id, check.data.user_id)
        // The last log entry is the check-token call, which must carry the saved token as a Bearer
        // header.
        assertTrue(server.log.last().contains("Authorization=Bearer ${user.token}"))
    }

    @Test
    fun refusalsComeBackAsErrorsWithTheServersMessage() = runBlocking {
        // Before any sign-in, the check fails with the server's own message.
        assertEquals("Not signed in", (repository.fetchCheckToken().first() as Result.Error).message)
        register("bob@mail.example")
        assertEquals("This e-mail is already registered", (register("bob@mail.example") as Result.Error).message)
        // A captcha token the server did not issue is refused with code 403.
        val noCaptcha = repository.fetchLogin(OAuthType.MEGA, clientId, "bob@mail.example", "abc12345", TokenType.CF, "used-or-made-up").first()
        assertEquals(403, (noCaptcha as Result.Error).code)
        val wrong = repository.fetchLogin(OAuthType.MEGA, clientId, "bob@mail.example", "wrong999", TokenType.CF, server.issueCaptchaToken()).first()
        assertEquals("Wrong account or password", (wrong as Result.Error).message)
    }

    @Test
    fun refreshSendsItsOwnAuthorizationAndDeleteRemovesTheAccount() = runBlocking {
        register("cat@mail.example")
        val saved = repository.getLoginResult()!!
        // Refresh authorises with the refresh token rather than the access token, and it replaces
        // the saved access token.
        val refreshed = repository.fetchRefreshToken(saved.refresh_token).first() as Result.Success
        assertTrue(server.log.last().contains("Authorization=Bearer ${saved.refresh_token}"))
        assertEquals(refreshed.data.token, repository.getLoginResult()!!.token)
        repository.fetchDeleteAccount(saved.user_id)
        // After deletion, the server's accounts map has no entry for that user id.
        assertNull(server.accounts[saved.user_id])
        repository.logout()
        assertNull(repository.getLoginResult())
    }

    @Test
    fun captchaHeaderGoesOnlyWithAToken() {
        // A non-empty token gives exactly one CF-Token header, and an empty token gives no header.
        assertEquals(mapOf("CF-Token" to "t1"), GetTokenHeaderMapUseCase().execute(TokenType.CF, "t1"))
        assertEquals(emptyMap<String, String>(), GetTokenHeaderMapUseCase().execute(TokenType.CF, ""))
    }

    @Test
    fun platformCallsComeBackParsed() = runBlocking {
        val platform = PlatformRemoteDataSource()
        // body()!! and data!! make a missing body or a missing data field fail the test with a
        // NullPointerException.
        assertEquals(listOf("login", "member", "iap"), platform.fetchGameFunctions(clientId).body()!!.data!!.functions)
        val news = platform.fetchAnnouncementInfo(clientId, 1).body()!!.data!!
        assertEquals("Winter event", news.title)
        // The announcement call sends the game id and the language as query parameters.
        assertTrue(server.log.last().contains("game_id=xxlwoofia&language=1"))
    }
}
