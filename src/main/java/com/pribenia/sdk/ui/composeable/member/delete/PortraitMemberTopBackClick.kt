/*
 * Wraps the delete screen's action handler as a no-argument callback that also sends OnBackClick,
 * the same action as the bottom back callback.
 */
package com.pribenia.sdk.ui.composeable.member.delete

import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewAction

private class PortraitMemberTopBackClick(private val onAction: (MemberDeleteViewAction) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onAction(MemberDeleteViewAction.OnBackClick)
    }
}
