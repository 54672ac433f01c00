/*
 * Declares the account and user endpoints under /v1 for Retrofit. Each suspend function returns
 * Response<ApiResponse<…>>, so a non-2xx status comes back as a value with its code and error body
 * instead of being thrown. Network and parse failures still throw. Some calls take a @HeaderMap
 * built by the caller, while others rely only on the client's interceptors.
 */
package com.pribenia.sdk.data.datasource.remote

import com.pribenia.sdk.data.model.api.ApiResponse
import com.pribenia.sdk.data.model.api.request.BindGameIdRequest
import com.pribenia.sdk.data.model.api.request.DeleteRequest
import com.pribenia.sdk.data.model.api.request.LoginRequest
import com.pribenia.sdk.data.model.api.request.RegisterRequest
import com.pribenia.sdk.data.model.api.request.ResetPasswordRequest
import com.pribenia.sdk.data.model.api.request.SendVerifyEmailRequest
import com.pribenia.sdk.data.model.api.response.BindAccountResponse
import com.pribenia.sdk.data.model.api.response.BindGameIdResponse
import com.pribenia.sdk.data.model.api.response.GameFunctionResponse
import com.pribenia.sdk.data.model.api.response.GuestResponse
import com.pribenia.sdk.data.model.api.response.IsVerifyAccountResponse
import com.pribenia.sdk.data.model.api.response.RefreshTokenResponse
import com.pribenia.sdk.data.model.api.response.SendVerifyEmailResponse
import com.pribenia.sdk.data.model.api.response.UserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface ApiService {
    companion object {
        /**
         * This is const so it can be used inside the annotation path strings. Changing it moves
         * every path in this interface.
         */
        const val version = "v1"
    }

    /**
     * Each map entry becomes one request header. An empty map adds none.
     */
    @POST("/$version/users/login")
    suspend fun login(
        @HeaderMap tokenHeader: Map<String, String>,
        @Body body: LoginRequest,
    ): Response<ApiResponse<UserResponse>>

    /**
     * Retrofit URL-encodes clientId before putting it into the path, so slashes or spaces in it
     * cannot change the route.
     */
    @GET("/$version/accounts/guest/{clientId}")
    suspend fun getGuestAccount(
        @Path("clientId") clientId: String,
        @HeaderMap tokenHeader: Map<String, String>,
    ): Response<ApiResponse<GuestResponse>>

    @POST("/$version/users/account/bind")
    suspend fun bindAccount(
        @Body body: LoginRequest,
    ): Response<ApiResponse<BindAccountResponse>>

    @POST("/$version/accounts/register")
    suspend fun register(
        @HeaderMap tokenHeader: Map<String, String>,
        @Body body: RegisterRequest,
    ): Response<ApiResponse<UserResponse>>

    @PUT("/$version/users/deactivate")
    suspend fun deactivate(): Response<ApiResponse<String>>

    @HTTP(method = "DELETE", path = "/$version/accounts", hasBody = true)
    suspend fun deleteAccount(@Body body: DeleteRequest): Response<ApiResponse<String>>

    @POST("/$version/users/game-id/bind")
    suspend fun bindGameId(
        @Body body: BindGameIdRequest,
    ): Response<ApiResponse<BindGameIdResponse>>

    @GET("/$version/accounts/game")
    suspend fun isVerifyAccount(): Response<ApiResponse<IsVerifyAccountResponse>>

    @POST("/$version/users/login-oauth")
    suspend fun oAuthLogin(@Body body: LoginRequest): Response<ApiResponse<UserResponse>>

    @POST("/$version/accounts/register-oauth")
    suspend fun oAuthRegister(@Body body: RegisterRequest): Response<ApiResponse<UserResponse>>

    @GET("/$version/accounts/functions/games/{client_id}")
    suspend fun gameFunctions(
        @Path("client_id") clientId: String,
    ): Response<ApiResponse<GameFunctionResponse>>

    @POST("/$version/accounts/reset/email/verify")
    suspend fun sendVerifyEmail(
        @HeaderMap tokenHeader: Map<String, String>,
        @Body body: SendVerifyEmailRequest,
    ): Response<ApiResponse<SendVerifyEmailResponse>>

    @POST("/$version/accounts/reset/password")
    suspend fun resetPassword(
        @HeaderMap tokenHeader: Map<String, String>,
        @Body body: ResetPasswordRequest,
    ): Response<ApiResponse<String>>

    /**
     * The value is used as the whole Authorization header, with no prefix added here.
     */
    @POST("/$version/users/refresh/token")
    suspend fun refreshToken(
        @Header("Authorization") refreshToken: String,
    ): Response<ApiResponse<RefreshTokenResponse>>
}
