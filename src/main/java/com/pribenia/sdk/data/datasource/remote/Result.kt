package com.pribenia.sdk.data.datasource.remote

/**
 * The outcome of one call: the data on success, or the server's (or the failure's) message.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val message: String, val code: Int = 0) : Result<Nothing>()
}
