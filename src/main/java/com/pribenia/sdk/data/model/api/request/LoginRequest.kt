package com.pribenia.sdk.data.model.api.request

import kotlinx.serialization.Serializable

/** auth_kind is the OAuthType id of the account being signed in or bound. */
@Serializable
data class LoginRequest(
    val auth_kind: Int,
    val client_id: String,
    val account: String,
    val password: String,
)
