/*
 * Composes MemberRootView with a Guest status and an action handler that ignores every action it
 * receives.
 */
package com.pribenia.sdk.ui.composeable.member.root

import androidx.compose.runtime.Composable
import com.pribenia.sdk.presentation.member.root.MemberRootViewState
import com.pribenia.sdk.presentation.member.root.MemberStatus

private val MemberRootViewPreview: @Composable () -> Unit = {
    MemberRootView(
        MemberRootViewState(MemberStatus.Guest),
        onAction = {}
    )
}
