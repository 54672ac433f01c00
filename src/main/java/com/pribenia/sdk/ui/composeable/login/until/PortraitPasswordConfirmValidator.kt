package com.pribenia.sdk.ui.composeable.login.until

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Validates whether confirmation password matches the original password in login password view
 */
private class PortraitPasswordConfirmValidator(
    private val password: Pair<MutableState<String>, State<Boolean>>
) : (String) -> Boolean {
    /**
     * Validates that confirmation password matches the original password
     * 
     * @param it Confirmation password to validate
     * @return Boolean indicating if passwords match
     */
    override fun invoke(it: String): Boolean = isValidConfirmPassword(
        password = it,
        oldPassword = password.first.value
    )
}
