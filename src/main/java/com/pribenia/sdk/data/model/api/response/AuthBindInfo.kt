package com.pribenia.sdk.data.model.api.response

import com.pribenia.sdk.presentation.util.OAuthType
import kotlinx.serialization.Serializable

/** One account bound to the member: its kind (an OAuthType id), its e-mail and its status. */
@Serializable
data class AuthBindInfo(
    val auth_kind: Int,
    val email: String,
    val status: Int,
) {
    val oAuthType: OAuthType
        get() = OAuthType.fromId(auth_kind)
}
