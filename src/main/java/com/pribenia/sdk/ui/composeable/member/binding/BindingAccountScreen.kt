/*
 * Builds the list of sign-in providers a member can bind and draws it in a portrait or landscape
 * layout, sending every user action from that layout to the view model's submitAction.
 */
package com.pribenia.sdk.ui.composeable.member.binding

import androidx.compose.runtime.Composable
import com.pribenia.sdk.config.Config
import com.pribenia.sdk.data.model.api.response.AuthBindInfo
import com.pribenia.sdk.presentation.member.root.MemberStatus
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.presentation.util.binding.BindingAccountViewModel
import com.pribenia.sdk.ui.composeable.until.isPortrait

@Composable
internal fun BindingAccountScreen(viewModel: BindingAccountViewModel) {
    val state = viewModel.state
    // find gives the first binding whose auth_kind matches, or null when that provider is unbound;
    // megaInfo also goes to the layouts on its own.
    val megaInfo = state.bindingOAuths.find { it.auth_kind == OAuthType.MEGA.id }
    val googleInfo = state.bindingOAuths.find { it.auth_kind == OAuthType.GOOGLE.id }
    val facebookInfo = state.bindingOAuths.find { it.auth_kind == OAuthType.FACEBOOK.id }

    // Google always comes first and Facebook only when Config.SHOW_FB_LOGIN is set. With both
    // flags on and MEGA unbound for a logged-in member, the order is Google, Facebook, MEGA.
    mutableListOf<Pair<OAuthType, AuthBindInfo?>>(Pair(OAuthType.GOOGLE, googleInfo)).apply {
        if (Config.SHOW_FB_LOGIN) {
            add(Pair(OAuthType.FACEBOOK, facebookInfo))
        }

        // MEGA binding is offered only while unbound, for logged-in members or when guest takeover is enabled
        if (megaInfo == null && (state.memberStatus is MemberStatus.LoggedIn || Config.IS_OPEN_GUEST_TAKEOVER_BIND_MEGA)) {
            add(Pair(OAuthType.MEGA, null))
        }
    }.also { oauths ->
        if (isPortrait()) {
            PortraitBindingAccountView(megaInfo, oauths, viewModel.state) {
                viewModel.submitAction(it)
            }
        } else {
            LandingBindingAccountView(megaInfo, oauths, viewModel.state) {
                viewModel.submitAction(it)
            }
        }
    }
}
