/*
 * Shows the portrait binding-confirm layout in the Compose preview, with MEGA as the provider and
 * an action handler that ignores every action.
 */
package com.pribenia.sdk.ui.composeable.member.binding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.presentation.util.binding.BindingAccountConfirmViewState

@Preview
@Composable
internal fun MemberBindingConfirmPortraitPreview() {
    PortraitMemberBindingConfirmView(
        BindingAccountConfirmViewState(oAuthType = OAuthType.MEGA)
    ) {}
}
