package com.pribenia.sdk.ui.composeable.login.until

/**
 * No-op handler for preview actions
 */
private object PreviewVerifyViewActionHandler : (PasswordVerifyViewAction) -> Unit {
    /**
     * Ignores the provided password verification action during previews
     */
    override fun invoke(action: PasswordVerifyViewAction) {
        // no-op
    }
}
