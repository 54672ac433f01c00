/*
 * Builds Retrofit service proxies for three hosts taken from Config.apiConfig, each backed by its
 * own OkHttp client carrying a TokenInterceptor and a JSON converter based on JSON.ignoreJson.
 * Every getter call builds a new client and Retrofit instance, because nothing here is cached.
 */
package com.pribenia.sdk.data.datasource.remote

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.pribenia.sdk.config.Config
import com.pribenia.sdk.config.JSON
import com.pribenia.sdk.data.datasource.remote.interceptor.TokenInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

internal object API {

    private fun createOkHttpClient(vararg interceptors: Interceptor): OkHttpClient {
        // Built but never attached to the client
        val logger = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

        return OkHttpClient.Builder().run {
            // Application interceptors run in the order they are added, so the vararg order is the
            // execution order.
            interceptors.forEach {
                addInterceptor(it)
            }

            // The call timeout bounds the whole call, including connect, write and read. The read
            // timeout only bounds each gap between reads.
            callTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            build()
        }
    }

    /**
     * T is reified so that T::class.java can be handed to Retrofit.create, which is why the
     * function has to be inline.
     */
    private inline fun <reified T> createRetrofitClient(
        baseUrl: String,
        vararg interceptors: Interceptor,
    ): T {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                JSON.ignoreJson.asConverterFactory(
                    "application/json".toMediaType()
                )
            )
            .client(createOkHttpClient(*interceptors))
            .build()
            .create(T::class.java)
    }

    fun getApiService(): ApiService {
        // Retrofit requires the base URL to end with "/". The leading "/" in every ApiService path
        // then replaces any path the host value has, keeping only its scheme, host and port.
        return createRetrofitClient(Config.apiConfig.host, TokenInterceptor())
    }

    fun getRechargeApiService(): RechargeApiService {
        return createRetrofitClient(Config.apiConfig.recharge_host, TokenInterceptor())
    }

    fun getNewsApiService(): NewsApiService {
        return createRetrofitClient(Config.apiConfig.publishHost, TokenInterceptor())
    }
}
