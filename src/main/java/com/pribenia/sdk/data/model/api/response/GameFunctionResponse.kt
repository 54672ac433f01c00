package com.pribenia.sdk.data.model.api.response

import kotlinx.serialization.Serializable

/** The SDK functions that the game's client id has switched on. */
@Serializable
data class GameFunctionResponse(
    val client_id: String,
    val functions: List<String>,
)
