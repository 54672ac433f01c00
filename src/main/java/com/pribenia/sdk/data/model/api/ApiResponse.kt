package com.pribenia.sdk.data.model.api

import kotlinx.serialization.Serializable

/**
 * The server's envelope: code 0 is success and carries data; any other code carries the reason in
 * message.
 */
@Serializable
data class ApiResponse<T>(
    val code: Int,
    val message: String = "",
    val data: T? = null,
)
