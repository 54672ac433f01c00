package com.pribenia.sdk.ui.composeable.login.until

import com.orhanobut.logger.Logger

/**
 * Logs registration verification failure
 */
private object PortraitRegisterFailLogger : () -> Unit {
    /**
     * Logs error message for registration verification failure
     */
    override fun invoke() {
        // The callback receives no arguments, so only this fixed tag is logged.
        Logger.e("onFailCall")
    }
}
