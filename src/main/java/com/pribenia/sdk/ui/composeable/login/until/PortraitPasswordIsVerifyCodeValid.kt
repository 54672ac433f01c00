package com.pribenia.sdk.ui.composeable.login.until

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Validates whether the verification code is valid in login password view
 */
private class PortraitPasswordIsVerifyCodeValid(
    private val verifyCode: MutableState<String>,
    private val account: Pair<MutableState<String>, State<Boolean>>
) : () -> Boolean {
    /**
     * Checks if verification code and account are valid for enabling confirmation
     * 
     * @return Boolean indicating if verification code is valid
     */
    override fun invoke(): Boolean = verifyCode.value.isNotEmpty() && account.second.value
}
