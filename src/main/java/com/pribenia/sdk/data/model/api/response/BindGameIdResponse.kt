/*
 * The server's answer to fetchBindGameId: the member's id and the guest's.
 */
package com.pribenia.sdk.data.model.api.response

import kotlinx.serialization.Serializable

@Serializable
data class BindGameIdResponse(
    val user_id: String,
    val guest_user_id: String,
)
