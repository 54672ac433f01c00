/*
 * Request body for fetchBindGameId, carrying the guest token to bind.
 */
package com.pribenia.sdk.data.model.api.request

import kotlinx.serialization.Serializable

@Serializable
data class BindGameIdRequest(
    val guest_token: String,
)
