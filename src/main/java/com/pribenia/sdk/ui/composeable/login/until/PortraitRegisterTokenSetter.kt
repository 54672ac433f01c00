package com.pribenia.sdk.ui.composeable.login.until

import androidx.compose.runtime.MutableState
import com.pribenia.sdk.presentation.util.TokenType

/**
 * Sets token and token type in register verification view
 */
private class PortraitRegisterTokenSetter(
    private val token: MutableState<String>,
    private val tokenType: MutableState<TokenType>
) : (String, TokenType) -> Unit {
    /**
     * Updates token and token type states
     * 
     * @param token Verification token string
     * @param type Type of verification token
     */
    override fun invoke(token: String, type: TokenType) {
        // Both states are written on every call, keeping type paired with its token; an empty
        // token keeps confirmation disabled.
        this.token.value = token
        this.tokenType.value = type
    }
}
