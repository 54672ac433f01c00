package com.pribenia.sdk.data.model.api.response

import kotlinx.serialization.Serializable

/** The code was sent to email and stays valid for expires_in seconds. */
@Serializable
data class SendVerifyEmailResponse(
    val email: String,
    val expires_in: Int,
)
