package com.pribenia.sdk.ui.composeable.login.until

import com.orhanobut.logger.Logger

/**
 * Logs registration host failure
 */
private object PortraitRegisterHostFailLogger : () -> Unit {
    /**
     * Logs error message for registration host failure
     */
    override fun invoke() {
        // A tag distinct from onFailCall keeps host failures separate in the log.
        Logger.e("onHostFail")
    }
}
