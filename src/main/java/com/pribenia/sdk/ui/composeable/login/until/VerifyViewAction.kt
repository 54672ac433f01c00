package com.pribenia.sdk.ui.composeable.login.until

import com.pribenia.sdk.presentation.util.TokenType

sealed class PasswordVerifyViewAction {
    data object OnBackAction : PasswordVerifyViewAction()

    /** Send a verify code to email; token is the captcha token it goes with. */
    data class OnSendVerifyCodeAction(val email: String, val token: String) : PasswordVerifyViewAction()

    /** Set the new password with the code that was sent. */
    data class OnAction(
        val password: String,
        val verifyCode: String,
        val token: String,
        val tokenType: TokenType,
    ) : PasswordVerifyViewAction()

    data class OnConfirmAction(
        val account: String,
        val verifyCode: String,
        val passwordType: TokenType,
        val password: String,
    ) : PasswordVerifyViewAction()
}

sealed class RegisterVerifyViewAction {
    data object OnBackAction : RegisterVerifyViewAction()

    data class OnRegisterAction(
        val account: String,
        val password: String,
        val token: String,
        val passwordType: TokenType,
    ) : RegisterVerifyViewAction()
}
