package com.pribenia.sdk.data.model.api.response

import kotlinx.serialization.Serializable

/** is_takeover: the guest's game data was taken over by a signed-in account. */
@Serializable
data class GuestResponse(
    val user_id: String,
    val token: String,
    val refresh_token: String,
    val is_takeover: Boolean = false,
)
