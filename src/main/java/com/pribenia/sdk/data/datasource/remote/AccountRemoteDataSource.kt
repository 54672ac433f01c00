/*
 * Wraps the ApiService account endpoints as suspend calls and returns each Retrofit Response
 * untouched. The service comes from a lambda that is invoked on every request, so with the default
 * each call builds a new service through API, and tests can pass their own. Methods that take
 * tokenType and token turn them into a header map with GetTokenHeaderMapUseCase. The rest send
 * only what the client's interceptors add.
 */
package com.pribenia.sdk.data.datasource.remote

import com.pribenia.sdk.data.model.api.request.BindGameIdRequest
import com.pribenia.sdk.data.model.api.request.DeleteRequest
import com.pribenia.sdk.data.model.api.request.LoginRequest
import com.pribenia.sdk.data.model.api.request.RegisterRequest
import com.pribenia.sdk.data.model.api.request.ResetPasswordRequest
import com.pribenia.sdk.data.model.api.request.SendVerifyEmailRequest
import com.pribenia.sdk.domain.usecases.login.GetTokenHeaderMapUseCase
import com.pribenia.sdk.presentation.util.TokenType

internal class AccountRemoteDataSource(
    private val getApiService: () -> ApiService = { API.getApiService() },
) {
    // The use case is created on first use and then shared by every later call on this instance.
    private val getTokenHeaderMapUseCase by lazy {
        GetTokenHeaderMapUseCase()
    }

    suspend fun fetchGuestAccount(
        clientId: String,
        tokenType: TokenType,
        token: String,
    ) = getApiService().getGuestAccount(
        clientId = clientId,
        tokenHeader = getTokenHeaderMapUseCase.execute(tokenType, token)
    )

    suspend fun fetchRegister(
        body: RegisterRequest,
        tokenType: TokenType,
        token: String,
    ) = getApiService().register(
        tokenHeader = getTokenHeaderMapUseCase.execute(tokenType, token),
        body = body
    )


    suspend fun fetchLogin(
        body: LoginRequest,
        tokenType: TokenType,
        token: String,
    ) = getApiService().login(
        tokenHeader = getTokenHeaderMapUseCase.execute(tokenType, token),
        body = body
    )

    // No per-call header map is sent here, so authentication rests on the client's
    // TokenInterceptor alone.
    suspend fun fetchBindAccount(body: LoginRequest) =
        getApiService().bindAccount(body = body)


    suspend fun fetchDeactivate() = getApiService().deactivate()

    suspend fun fetchDeleteAccount(body: DeleteRequest) =
        getApiService().deleteAccount(body = body)


    suspend fun fetchBindGameId(body: BindGameIdRequest) =
        getApiService().bindGameId(body = body)


    // This maps to the GET /v1/accounts/game endpoint.
    suspend fun fetchCheckToken() = getApiService().isVerifyAccount()


    suspend fun fetchOAuthLogin(body: LoginRequest) =
        getApiService().oAuthLogin(body = body)

    suspend fun fetchOAuthRegister(body: RegisterRequest) =
        getApiService().oAuthRegister(body = body)

    suspend fun fetchVerifyEmail(
        body: SendVerifyEmailRequest,
        tokenType: TokenType,
        token: String,
    ) =
        getApiService().sendVerifyEmail(
            tokenHeader = getTokenHeaderMapUseCase.execute(tokenType, token),
            body = body
        )

    // The string becomes the entire Authorization header value, so the caller passes it in its
    // final form.
    suspend fun fetchRefreshToken(refreshToken: String) =
        getApiService().refreshToken(refreshToken = refreshToken)

    suspend fun fetchResetPassword(
        body: ResetPasswordRequest,
        tokenType: TokenType,
        token: String,
    ) =
        getApiService().resetPassword(
            tokenHeader = getTokenHeaderMapUseCase.execute(tokenType, token),
            body = body
        )


}
