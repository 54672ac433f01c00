/*
 * Body that asks the server to e-mail a verify code to email.
 */
package com.pribenia.sdk.data.model.api.request

import kotlinx.serialization.Serializable

@Serializable
data class SendVerifyEmailRequest(
    val email: String,
    val language: Int,
    val platform: Int,
)
