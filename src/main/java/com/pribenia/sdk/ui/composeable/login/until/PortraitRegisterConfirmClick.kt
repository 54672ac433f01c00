/*
 * Turns a register-view confirm click into one RegisterVerifyViewAction.OnRegisterAction, built
 * from the account, password, token and token-type states passed in and handed to onAction.
 */
package com.pribenia.sdk.ui.composeable.login.until

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pribenia.sdk.presentation.util.TokenType

/**
 * Click handler for confirmation button in register verification view
 */
private class PortraitRegisterConfirmClick(
    private val onAction: (RegisterVerifyViewAction) -> Unit,
    private val tokenType: MutableState<TokenType>,
    private val token: MutableState<String>,
    private val account: Pair<MutableState<String>, State<Boolean>>,
    private val password: Pair<MutableState<String>, State<Boolean>>
) : () -> Unit {
    /**
     * Handles confirmation button click
     */
    override fun invoke() {
        // Only the text halves (first) of the account and password pairs are read, and their
        // validity flags (second) are ignored; every value is read at click time, so nothing is
        // checked before sending.
        onAction(
            RegisterVerifyViewAction.OnRegisterAction(
                account = account.first.value,
                password = password.first.value,
                token = token.value,
                passwordType = tokenType.value
            )
        )
    }
}
