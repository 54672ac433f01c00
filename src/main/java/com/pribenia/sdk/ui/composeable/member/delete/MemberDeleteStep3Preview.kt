/*
 * Renders MemberDeleteView fixed at page Step3, with a handler that discards all user actions.
 */
package com.pribenia.sdk.ui.composeable.member.delete

import androidx.compose.runtime.Composable
import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewPage
import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewState

/**
 * Because the handler does nothing, taps in this view never change the shown page.
 */
internal val MemberDeleteStep3Preview: @Composable () -> Unit = {
    MemberDeleteView(
        state = MemberDeleteViewState(MemberDeleteViewPage.Step3),
        onAction = MemberDeleteStep3ActionHandler
    )
}
