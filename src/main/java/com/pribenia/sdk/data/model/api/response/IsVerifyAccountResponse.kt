package com.pribenia.sdk.data.model.api.response

import kotlinx.serialization.Serializable

/** The account that the token belongs to, with its bound accounts. */
@Serializable
data class IsVerifyAccountResponse(
    val user_id: String,
    val email: String,
    val binds: List<AuthBindInfo> = emptyList(),
)
