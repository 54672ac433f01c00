/*
 * Body for register calls; auth_kind is the OAuthType id, as in LoginRequest.
 */
package com.pribenia.sdk.data.model.api.request

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val auth_kind: Int,
    val client_id: String,
    val account: String,
    val password: String,
)
