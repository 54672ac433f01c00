/*
 * Renders MemberDeleteView at page Step1, with a handler that discards all user actions.
 */
package com.pribenia.sdk.ui.composeable.member.delete

import androidx.compose.runtime.Composable
import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewPage
import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewState

/**
 * Because the handler does nothing, taps in this view never change the shown page.
 */
internal val MemberDeleteStep1Preview: @Composable () -> Unit = {
    MemberDeleteView(
        state = MemberDeleteViewState(MemberDeleteViewPage.Step1),
        onAction = MemberDeleteStep1ActionHandler
    )
}
