package com.pribenia.sdk.ui.composeable.login.until

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Validates whether confirmation button should be enabled in register verification view
 */
private class PortraitRegisterCanConfirm(
    private val token: MutableState<String>,
    private val account: Pair<MutableState<String>, State<Boolean>>,
    private val password: Pair<MutableState<String>, State<Boolean>>,
    private val confirmPassword: Pair<MutableState<String>, State<Boolean>>
) : () -> Boolean {
    /**
     * Checks if all conditions are valid for enabling confirmation button
     * 
     * @return Boolean indicating if confirmation is allowed
     */
    override fun invoke(): Boolean = token.value.isNotEmpty()
            && account.second.value && password.second.value
            && confirmPassword.second.value
}
