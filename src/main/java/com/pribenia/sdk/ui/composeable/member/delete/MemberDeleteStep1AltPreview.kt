/*
 * Renders MemberDeleteView at page Step1 with a handler that ignores every action.
 */
package com.pribenia.sdk.ui.composeable.member.delete

import androidx.compose.runtime.Composable
import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewPage
import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewState

/**
 * Uses the same state as the Step1 preview, but wires in the separate Alt no-op handler.
 */
internal val MemberDeleteStep1AltPreview: @Composable () -> Unit = {
    MemberDeleteView(
        state = MemberDeleteViewState(MemberDeleteViewPage.Step1),
        onAction = MemberDeleteStep1AltActionHandler
    )
}
