package com.pribenia.sdk.ui.composeable.member.delete

import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewAction

/**
 * Stateless object, so each preview recomposition passes the same handler instance.
 */
internal object MemberDeleteStep1ActionHandler : (MemberDeleteViewAction) -> Unit {
    override fun invoke(it: MemberDeleteViewAction) {
        // Preview only: view actions are ignored.
    }
}
