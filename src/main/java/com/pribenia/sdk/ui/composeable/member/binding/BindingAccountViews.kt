package com.pribenia.sdk.ui.composeable.member.binding

import androidx.compose.runtime.Composable
import com.pribenia.sdk.data.model.api.response.AuthBindInfo
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.presentation.util.binding.BindingAccountConfirmViewAction
import com.pribenia.sdk.presentation.util.binding.BindingAccountConfirmViewState
import com.pribenia.sdk.presentation.util.binding.BindingAccountViewAction
import com.pribenia.sdk.presentation.util.binding.BindingAccountViewState

private const val OWNER = "Account binding: the binding list, the MEGA confirm page, and Google / Facebook sign-in"

@Composable
internal fun PortraitBindingAccountView(
    megaInfo: AuthBindInfo?,
    oauths: List<Pair<OAuthType, AuthBindInfo?>>,
    state: BindingAccountViewState,
    onAction: (BindingAccountViewAction) -> Unit,
): Unit = TODO(OWNER)

@Composable
internal fun LandingBindingAccountView(
    megaInfo: AuthBindInfo?,
    oauths: List<Pair<OAuthType, AuthBindInfo?>>,
    state: BindingAccountViewState,
    onAction: (BindingAccountViewAction) -> Unit,
): Unit = TODO(OWNER)

@Composable
internal fun PortraitMemberBindingConfirmView(
    state: BindingAccountConfirmViewState,
    onAction: (BindingAccountConfirmViewAction) -> Unit,
): Unit = TODO(OWNER)

@Composable
internal fun LandingMemberBindingConfirmView(
    state: BindingAccountConfirmViewState,
    onAction: (BindingAccountConfirmViewAction) -> Unit,
): Unit = TODO(OWNER)
