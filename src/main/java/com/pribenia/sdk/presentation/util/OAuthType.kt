package com.pribenia.sdk.presentation.util

/** Account providers; id is the auth_kind the server uses. */
enum class OAuthType(val id: Int) {
    MEGA(1),
    GOOGLE(2),
    FACEBOOK(3);

    companion object {
        fun fromId(id: Int): OAuthType = entries.first { it.id == id }
    }
}
