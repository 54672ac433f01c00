/*
 * Wraps the delete screen's action handler as a no-argument callback that sends OnBackClick each
 * time it is invoked.
 */
package com.pribenia.sdk.ui.composeable.member.delete

import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewAction

private class LandingMemberBottomBackClick(private val onAction: (MemberDeleteViewAction) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onAction(MemberDeleteViewAction.OnBackClick)
    }
}
