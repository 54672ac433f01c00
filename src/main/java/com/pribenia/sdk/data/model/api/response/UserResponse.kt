/*
 * A member's sign-in answer; saveUser copies every field into LoginResult and the saved e-mail.
 */
package com.pribenia.sdk.data.model.api.response

import kotlinx.serialization.Serializable

@Serializable
data class UserResponse(
    val user_id: String,
    val token: String,
    val refresh_token: String,
    val email: String,
    val auth_kind: Int,
)
