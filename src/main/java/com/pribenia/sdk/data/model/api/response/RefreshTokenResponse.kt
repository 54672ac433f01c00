/*
 * New token pair; fetchRefreshToken writes both into the saved LoginResult.
 */
package com.pribenia.sdk.data.model.api.response

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenResponse(
    val token: String,
    val refresh_token: String,
)
