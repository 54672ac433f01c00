/*
 * Converts header events into member root actions: BackAction becomes OnBackClick, while
 * TitleClickAction sends nothing to the handler.
 */
package com.pribenia.sdk.ui.composeable.member.root

import com.pribenia.sdk.presentation.member.root.MemberRootViewAction
import com.pribenia.sdk.ui.composeable.until.component.HeaderAction

private class MemberViewLandingHeaderClick(
    private val onAction: (MemberRootViewAction) -> Unit,
) : (HeaderAction) -> Unit {
    override fun invoke(headerAction: HeaderAction) {
        when (headerAction) {
            HeaderAction.BackAction -> onAction(MemberRootViewAction.OnBackClick)
            HeaderAction.TitleClickAction -> {}
        }
    }
}
