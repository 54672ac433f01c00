package com.pribenia.sdk.presentation.util.binding

import com.pribenia.sdk.data.model.api.response.AuthBindInfo
import com.pribenia.sdk.presentation.member.root.MemberStatus
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.presentation.util.StringValue

/** The member, the accounts bound to it as the server knows them, and why the last bind failed. */
data class BindingAccountViewState(
    val memberStatus: MemberStatus,
    val bindingOAuths: List<AuthBindInfo> = emptyList(),
    val message: StringValue = StringValue.Empty,
)

/** The account kind being bound, and the server's refusal of the last try. */
data class BindingAccountConfirmViewState(
    val oAuthType: OAuthType = OAuthType.MEGA,
    val message: StringValue = StringValue.Empty,
)

sealed class BindingAccountViewAction {
    data object OnBackClick : BindingAccountViewAction()

    data class OnBindClick(val type: OAuthType) : BindingAccountViewAction()
}

sealed class BindingAccountConfirmViewAction {
    data object OnBackClick : BindingAccountConfirmViewAction()

    data class OnConfirmClick(val account: String, val password: String) : BindingAccountConfirmViewAction()
}
