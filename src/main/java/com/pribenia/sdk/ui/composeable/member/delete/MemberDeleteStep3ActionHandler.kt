package com.pribenia.sdk.ui.composeable.member.delete

import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewAction

/**
 * Stateless object, so each preview recomposition reuses this one handler instance.
 */
internal object MemberDeleteStep3ActionHandler : (MemberDeleteViewAction) -> Unit {
    override fun invoke(it: MemberDeleteViewAction) {
        // Preview only: view actions are ignored.
    }
}
