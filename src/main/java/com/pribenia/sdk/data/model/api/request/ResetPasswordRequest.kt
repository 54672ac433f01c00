package com.pribenia.sdk.data.model.api.request

import kotlinx.serialization.Serializable

/** The verify code names the e-mail it was sent to. */
@Serializable
data class ResetPasswordRequest(
    val verify_code: String,
    val password: String,
)
