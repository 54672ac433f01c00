/*
 * Turns a confirm-button click into a single PasswordVerifyViewAction.OnConfirmAction, built from
 * the Compose states passed in at construction and handed to the onAction callback.
 */
package com.pribenia.sdk.ui.composeable.login.until

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pribenia.sdk.presentation.util.TokenType

/**
 * Click handler for confirmation button in login password view
 */
private class PortraitPasswordConfirmClick(
    private val onAction: (PasswordVerifyViewAction) -> Unit,
    private val password: Pair<MutableState<String>, State<Boolean>>,
    private val verifyCode: MutableState<String>,
    private val tokenType: MutableState<TokenType>,
    private val token: MutableState<String>
) : () -> Unit {
    /**
     * Handles confirmation button click
     */
    override fun invoke() {
        // State values are read at click time, so the action carries the latest edits; no checks
        // run here, and empty fields are sent as they are.
        onAction(
            PasswordVerifyViewAction.OnConfirmAction(
                account = password.first.value,
                verifyCode = verifyCode.value,
                passwordType = tokenType.value,
                password = token.value
            )
        )
    }
}
