package com.pribenia.sdk.presentation.util

/** The kind of captcha token sent with a call; CF is the web captcha that TokenView shows. */
enum class TokenType {
    CF,
}
