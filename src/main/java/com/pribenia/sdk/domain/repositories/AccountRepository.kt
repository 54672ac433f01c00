/*
 * Declares the account operations the SDK's domain layer relies on, and leaves transport and
 * storage to its implementations. Each remote call is a suspend function. Most of them return a
 * Flow of Result, so a caller first suspends to get the stream and then collects it to see success
 * or failure. The local members are plain synchronous accessors for a saved login result and
 * email.
 */
package com.pribenia.sdk.domain.repositories

import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.data.model.api.response.BindAccountResponse
import com.pribenia.sdk.data.model.api.response.BindGameIdResponse
import com.pribenia.sdk.data.model.api.response.GuestResponse
import com.pribenia.sdk.data.model.api.response.IsVerifyAccountResponse
import com.pribenia.sdk.data.model.api.response.RefreshTokenResponse
import com.pribenia.sdk.data.model.api.response.SendVerifyEmailResponse
import com.pribenia.sdk.data.model.api.response.UserResponse
import com.pribenia.sdk.data.model.unity.LoginResult
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.presentation.util.TokenType
import kotlinx.coroutines.flow.Flow

/**
 * Several calls take a TokenType and a token next to clientId. fetchLogin and fetchRegister differ
 * from their OAuth variants only by these two extra parameters.
 */
interface AccountRepository {

    suspend fun fetchGuest(
        clientId: String,
        tokenType: TokenType,
        token: String
    ): Flow<Result<GuestResponse>>

    suspend fun fetchCheckToken(): Flow<Result<IsVerifyAccountResponse>>

    suspend fun fetchLogin(
        type: OAuthType,
        clientId: String,
        account: String,
        password: String,
        tokenType: TokenType,
        token: String
    ): Flow<Result<UserResponse>>

    suspend fun fetchOAuthLogin(
        type: OAuthType,
        clientId: String,
        account: String,
        password: String
    ): Flow<Result<UserResponse>>

    suspend fun fetchOAuthRegister(
        type: OAuthType,
        clientId: String,
        account: String,
        password: String
    ): Flow<Result<UserResponse>>

    suspend fun fetchRegister(
        type: OAuthType,
        clientId: String,
        account: String,
        password: String,
        tokenType: TokenType,
        token: String
    ): Flow<Result<UserResponse>>

    suspend fun fetchSendVerifyEmail(
        email: String,
        language: Int,
        platform: Int,
        tokenType: TokenType,
        token: String,
    ): Flow<Result<SendVerifyEmailResponse>>

    suspend fun fetchBindGameId(
        guestToken: String,
    ): Flow<Result<BindGameIdResponse>>

    /**
     * Unlike the other remote calls, this returns Unit instead of a Flow, so the caller gets no
     * Result to inspect.
     */
    suspend fun fetchDeleteAccount(user_id: String)

    suspend fun fetchDeactivate(): Flow<Result<String>>

    suspend fun fetchResetPassword(
        verifyCode: String,
        password: String,
        tokenType: TokenType,
        token: String,
    ): Flow<Result<String>>

    suspend fun fetchBindAccount(
        type: OAuthType,
        clientId: String,
        account: String,
        password: String
    ): Flow<Result<BindAccountResponse>>

    suspend fun fetchRefreshToken(
        refreshToken: String
    ): Flow<Result<RefreshTokenResponse>>

    fun saveUserEmail(email: String)
    fun saveLoginResult(loginResult: LoginResult)

    /**
     * This is the read side of saveLoginResult. It is nullable, so callers must handle a missing
     * result.
     */
    fun getLoginResult(): LoginResult?
    fun logout()

    /**
     * This is nullable like getLoginResult, so callers must handle a missing email.
     */
    fun getUserEmail(): String?
}
