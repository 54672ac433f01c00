package com.pribenia.sdk.data.model.api.response

import kotlinx.serialization.Serializable

/** Every account bound to the member after the bind. */
@Serializable
data class BindAccountResponse(
    val binds: List<AuthBindInfo>,
)
