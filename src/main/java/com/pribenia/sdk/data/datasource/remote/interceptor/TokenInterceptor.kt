package com.pribenia.sdk.data.datasource.remote.interceptor

import com.pribenia.sdk.data.repositories.AccountRepositoryImpl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the signed-in user's token as "Authorization: Bearer <token>". A request that already
 * carries Authorization (the refresh call) keeps its own; with no saved login nothing is added.
 */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = AccountRepositoryImpl.savedLoginResult()?.token
        if (token == null || request.header(AUTHORIZATION) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(AUTHORIZATION, "Bearer $token").build())
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
