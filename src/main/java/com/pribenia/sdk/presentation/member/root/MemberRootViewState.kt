package com.pribenia.sdk.presentation.member.root

import com.pribenia.sdk.data.model.api.response.AuthBindInfo
import com.pribenia.sdk.presentation.util.MemberMethod

/** Who is signed in: a member with the account used, a guest, or a taken-over guest. */
sealed class MemberStatus {
    data class LoggedIn(val loginOAuth: AuthBindInfo) : MemberStatus()

    data object Guest : MemberStatus()

    data object Takeover : MemberStatus()
}

data class MemberRootViewState(val status: MemberStatus)

sealed class MemberRootViewAction {
    data object OnBackClick : MemberRootViewAction()

    data class OnMemberClick(val method: MemberMethod) : MemberRootViewAction()
}
