/*
 * Builds the member landing content as a status header followed by a section of four member
 * methods, each paired with a Boolean.
 */
package com.pribenia.sdk.ui.composeable.member.root

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.pribenia.sdk.presentation.member.root.MemberRootViewAction
import com.pribenia.sdk.presentation.member.root.MemberRootViewState
import com.pribenia.sdk.presentation.util.MemberMethod

/**
 * Returns a ColumnScope content lambda instead of composing directly, so state and the flag are
 * captured now and the caller decides which column hosts them.
 */
private fun MemberViewLandingContent(
    state: MemberRootViewState,
    enableDeleteAccount: Boolean,
    onAction: (MemberRootViewAction) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    MemberRootHead(state.status)
    MemberSection(
        items = listOf(
            MemberMethod.BINDING_ACCOUNT to true,
            MemberMethod.SERVICE to true,
            MemberMethod.PRIVACY to true,
            MemberMethod.DELETE_ACCOUNT to enableDeleteAccount,
        ),
        onAction = onAction
    )
}
