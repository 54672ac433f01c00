package com.pribenia.sdk.data.model.unity

import kotlinx.serialization.Serializable

/**
 * The signed-in account as the SDK keeps it and hands it to the game. auth_kind is the OAuthType
 * id for a member, 0 for a guest; is_takeover marks a guest whose data was taken over.
 */
@Serializable
data class LoginResult(
    val user_id: String,
    val token: String,
    val refresh_token: String,
    val email: String = "",
    val auth_kind: Int = 0,
    val is_guest: Boolean = false,
    val is_takeover: Boolean = false,
)
