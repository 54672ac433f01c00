/*
 * Implements AccountRepository by sending each account call through AccountRemoteDataSource and
 * turning the answer into one Result on a cold Flow that runs on Dispatchers.IO. The shared call
 * helper catches network and parse failures, and toResult unwraps the server envelope or, for a
 * non-2xx answer, reads message from the error body. Sign-in calls (guest, login, register, OAuth)
 * and the token refresh store the new LoginResult as JSON in SharedPreferences before the Result
 * is emitted. Those preferences live in the companion, so the constructed repository supplies them
 * to savedLoginResult, which TokenInterceptor reads to set the bearer token.
 */
package com.pribenia.sdk.data.repositories

import android.content.Context
import android.content.SharedPreferences
import com.orhanobut.logger.Logger
import com.pribenia.sdk.config.JSON
import com.pribenia.sdk.data.datasource.remote.AccountRemoteDataSource
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.api.ApiResponse
import com.pribenia.sdk.data.model.api.request.BindGameIdRequest
import com.pribenia.sdk.data.model.api.request.DeleteRequest
import com.pribenia.sdk.data.model.api.request.LoginRequest
import com.pribenia.sdk.data.model.api.request.RegisterRequest
import com.pribenia.sdk.data.model.api.request.ResetPasswordRequest
import com.pribenia.sdk.data.model.api.request.SendVerifyEmailRequest
import com.pribenia.sdk.data.model.api.response.UserResponse
import com.pribenia.sdk.data.model.unity.LoginResult
import com.pribenia.sdk.domain.repositories.AccountRepository
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.presentation.util.TokenType
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.Response

/**
 * AccountRepository over AccountRemoteDataSource. Each fetch emits one Result; the login state and
 * the user's e-mail are kept in the app's SharedPreferences, where TokenInterceptor reads them.
 */
class AccountRepositoryImpl internal constructor(
    context: Context,
    private val remote: AccountRemoteDataSource,
) : AccountRepository {

    /**
     * Builds its own AccountRemoteDataSource; the primary constructor takes the data source
     * explicitly.
     */
    constructor(context: Context) : this(context, AccountRemoteDataSource())

    init {
        // Stores the preferences in the companion so savedLoginResult works without an instance;
        // applicationContext keeps an Activity from being held here.
        preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * Guest sign-in saves a LoginResult with is_guest true, an empty e-mail and auth_kind 0, and
     * carries over the server's is_takeover flag.
     */
    override suspend fun fetchGuest(clientId: String, tokenType: TokenType, token: String) =
        call({ remote.fetchGuestAccount(clientId, tokenType, token) }) {
            saveLoginResult(LoginResult(it.user_id, it.token, it.refresh_token, is_guest = true, is_takeover = it.is_takeover))
        }

    /**
     * No onSuccess, so checking the token leaves the saved login untouched.
     */
    override suspend fun fetchCheckToken() = call({ remote.fetchCheckToken() })

    /**
     * Login answers are saved through saveUser, which also stores the e-mail.
     */
    override suspend fun fetchLogin(
        type: OAuthType, clientId: String, account: String, password: String, tokenType: TokenType, token: String,
    ) = call({ remote.fetchLogin(LoginRequest(type.id, clientId, account, password), tokenType, token) }, ::saveUser)

    override suspend fun fetchOAuthLogin(type: OAuthType, clientId: String, account: String, password: String) =
        call({ remote.fetchOAuthLogin(LoginRequest(type.id, clientId, account, password)) }, ::saveUser)

    override suspend fun fetchOAuthRegister(type: OAuthType, clientId: String, account: String, password: String) =
        call({ remote.fetchOAuthRegister(RegisterRequest(type.id, clientId, account, password)) }, ::saveUser)

    override suspend fun fetchRegister(
        type: OAuthType, clientId: String, account: String, password: String, tokenType: TokenType, token: String,
    ) = call({ remote.fetchRegister(RegisterRequest(type.id, clientId, account, password), tokenType, token) }, ::saveUser)

    /**
     * Only sends the mail; nothing is saved, and the Result holds the address and the code's
     * lifetime.
     */
    override suspend fun fetchSendVerifyEmail(
        email: String, language: Int, platform: Int, tokenType: TokenType, token: String,
    ) = call({ remote.fetchVerifyEmail(SendVerifyEmailRequest(email, language, platform), tokenType, token) })

    /**
     * Binding leaves the saved login as it was; the caller gets both user ids in the Result.
     */
    override suspend fun fetchBindGameId(guestToken: String) =
        call({ remote.fetchBindGameId(BindGameIdRequest(guestToken)) })

    /**
     * Unlike the other calls, this returns nothing: the response is not read and an IOException is
     * only logged.
     */
    override suspend fun fetchDeleteAccount(user_id: String) {
        withContext(Dispatchers.IO) {
            try {
                remote.fetchDeleteAccount(DeleteRequest(user_id))
            } catch (e: IOException) {
                Logger.e("fetchDeleteAccount: $e")
            }
        }
    }

    /**
     * No onSuccess, so the saved LoginResult is kept after deactivation; logout is what removes
     * it.
     */
    override suspend fun fetchDeactivate() = call({ remote.fetchDeactivate() })

    override suspend fun fetchResetPassword(verifyCode: String, password: String, tokenType: TokenType, token: String) =
        call({ remote.fetchResetPassword(ResetPasswordRequest(verifyCode, password), tokenType, token) })

    /**
     * Bind reuses LoginRequest, and its answer does not change the saved login.
     */
    override suspend fun fetchBindAccount(type: OAuthType, clientId: String, account: String, password: String) =
        call({ remote.fetchBindAccount(LoginRequest(type.id, clientId, account, password)) })

    /**
     * The refresh token goes as an explicit Bearer header, so TokenInterceptor keeps it instead of
     * adding the access token. On success only the two tokens are replaced in the saved
     * LoginResult; with nothing saved, the new tokens are not stored.
     */
    override suspend fun fetchRefreshToken(refreshToken: String) =
        call({ remote.fetchRefreshToken("Bearer $refreshToken") }) { tokens ->
            getLoginResult()?.let { saveLoginResult(it.copy(token = tokens.token, refresh_token = tokens.refresh_token)) }
        }

    override fun saveUserEmail(email: String) {
        // apply() writes to disk in the background, but reads through these preferences see the
        // new value at once.
        preferences!!.edit().putString(KEY_EMAIL, email).apply()
    }

    override fun saveLoginResult(loginResult: LoginResult) {
        // Overwrites the whole saved login as JSON; savedLoginResult decodes it back.
        preferences!!.edit().putString(KEY_LOGIN, JSON.ignoreJson.encodeToString(LoginResult.serializer(), loginResult)).apply()
    }

    /**
     * Reads through the companion, so it returns whatever was last written to the shared
     * preferences.
     */
    override fun getLoginResult(): LoginResult? = savedLoginResult()

    override fun logout() {
        // Removes only the login; the saved e-mail stays for getUserEmail.
        preferences!!.edit().remove(KEY_LOGIN).apply()
    }

    override fun getUserEmail(): String? = preferences!!.getString(KEY_EMAIL, null)

    private fun saveUser(user: UserResponse) {
        // is_guest and is_takeover fall to false, so a member login fully replaces a previous
        // guest login.
        saveLoginResult(LoginResult(user.user_id, user.token, user.refresh_token, user.email, user.auth_kind))
        saveUserEmail(user.email)
    }

    /** One Result from one call; onSuccess runs with the data before it is emitted. */
    private fun <T> call(
        fetch: suspend () -> Response<ApiResponse<T>>,
        onSuccess: (T) -> Unit = {},
    ): Flow<Result<T>> = flow {
        // Only IOException and SerializationException become an Error; any other exception reaches
        // the collector.
        val result = try {
            toResult(fetch())
        } catch (e: IOException) {
            Result.Error(e.message ?: e.toString())
        } catch (e: SerializationException) {
            Result.Error(e.message ?: e.toString())
        }
        // onSuccess runs before emit, so a collector that reads getLoginResult on Success already
        // sees the new login.
        if (result is Result.Success) onSuccess(result.data)
        emit(result)
    }.flowOn(Dispatchers.IO)

    private fun <T> toResult(response: Response<ApiResponse<T>>): Result<T> {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // A 2xx body becomes Success only when code is 0 and data is present; code 0 with null
            // data becomes Error with code 0. Example: a body with code 5 and message m gives
            // Error(m, 5).
            return if (body.code == 0 && body.data != null) Result.Success(body.data)
            else Result.Error(body.message, body.code)
        }
        // For a failed status, the error body's top-level message is used if the body parses as a
        // JSON object. Parse errors, a non-object body or a non-primitive message all throw
        // IllegalArgumentException (SerializationException is one), and then the text is dropped.
        val message = response.errorBody()?.string()?.let { text ->
            try {
                JSON.ignoreJson.parseToJsonElement(text).jsonObject["message"]?.jsonPrimitive?.content
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        // Example: a 502 with an HTML body yields Error("HTTP 502", 502).
        return Result.Error(message ?: "HTTP ${response.code()}", response.code())
    }

    companion object {
        private const val PREFERENCES = "com.pribenia.sdk.account"
        private const val KEY_LOGIN = "login_result"
        private const val KEY_EMAIL = "user_email"

        /**
         * Shared by every instance and by savedLoginResult; null until the first repository is
         * constructed.
         */
        private var preferences: SharedPreferences? = null

        /** The signed-in account, or null when none is saved or no repository was made yet. */
        internal fun savedLoginResult(): LoginResult? = preferences?.getString(KEY_LOGIN, null)
            ?.let { JSON.ignoreJson.decodeFromString(LoginResult.serializer(), it) }
    }
}
