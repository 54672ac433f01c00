package com.pribenia.sdk.presentation.util.binding

import com.pribenia.sdk.data.model.api.response.AuthBindInfo
import com.pribenia.sdk.presentation.member.root.MemberStatus
import com.pribenia.sdk.presentation.util.OAuthType

data class BindingAccountViewState(
    val memberStatus: MemberStatus,
    val bindingOAuths: List<AuthBindInfo> = emptyList(),
)

data class BindingAccountConfirmViewState(
    val oAuthType: OAuthType = OAuthType.MEGA,
)

sealed class BindingAccountViewAction

sealed class BindingAccountConfirmViewAction
