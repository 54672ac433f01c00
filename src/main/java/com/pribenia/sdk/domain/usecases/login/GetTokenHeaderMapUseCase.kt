package com.pribenia.sdk.domain.usecases.login

import com.pribenia.sdk.presentation.util.TokenType

/** The captcha header that the calls taking a header map carry; no token, no header. */
class GetTokenHeaderMapUseCase {
    fun execute(tokenType: TokenType, token: String): Map<String, String> {
        if (token.isBlank()) return emptyMap()
        return when (tokenType) {
            TokenType.CF -> mapOf(CF_TOKEN_HEADER to token)
        }
    }

    companion object {
        const val CF_TOKEN_HEADER = "CF-Token"
    }
}
