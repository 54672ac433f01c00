package com.pribenia.sdk.presentation.member.root

import com.pribenia.sdk.config.Config
import com.pribenia.sdk.data.model.api.response.AuthBindInfo
import com.pribenia.sdk.data.model.unity.LoginResult
import com.pribenia.sdk.domain.repositories.AccountRepository
import com.pribenia.sdk.presentation.util.MemberMethod
import com.pribenia.sdk.presentation.util.Navigator
import com.pribenia.sdk.ui.composeable.until.component.HeaderType

/** The member centre: its header comes from the saved login, its entries open their pages. */
class MemberRootViewModel(repository: AccountRepository, private val navigator: Navigator) {
    val state = MemberRootViewState(memberStatus(repository.getLoginResult()))

    fun submitAction(action: MemberRootViewAction) {
        when (action) {
            MemberRootViewAction.OnBackClick -> navigator.back()
            is MemberRootViewAction.OnMemberClick -> when (action.method) {
                MemberMethod.BINDING_ACCOUNT -> navigator.open(HeaderType.MemberHeaderType.Binding())
                MemberMethod.SERVICE -> navigator.openUrl(Config.urlConfig.service)
                MemberMethod.PRIVACY -> navigator.open(HeaderType.MemberHeaderType.Privacy())
                MemberMethod.DELETE_ACCOUNT -> navigator.open(HeaderType.MemberHeaderType.Delete())
            }
        }
    }
}

/** A member signed in with an account, a guest (with no saved login too), or a taken-over guest. */
fun memberStatus(login: LoginResult?): MemberStatus = when {
    login == null || login.is_guest -> if (login?.is_takeover == true) MemberStatus.Takeover else MemberStatus.Guest
    else -> MemberStatus.LoggedIn(AuthBindInfo(login.auth_kind, login.email, 1))
}
