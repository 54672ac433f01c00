package com.pribenia.sdk.ui.composeable.login.until

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Validates whether verification send button should be enabled in login password view
 */
private class PortraitPasswordCanSendVerify(
    private val token: MutableState<String>,
    private val account: Pair<MutableState<String>, State<Boolean>>,
    private val secondsLeft: MutableIntState
) : () -> Boolean {
    /**
     * Checks if conditions are valid for enabling verification send button
     * 
     * @return Boolean indicating if verification can be sent
     */
    override fun invoke(): Boolean = token.value.isNotEmpty()
            && account.second.value && secondsLeft.intValue == 0
}
