/*
 * Shows the portrait binding list in the Compose preview with sample data and an action handler
 * that does nothing.
 */
package com.pribenia.sdk.ui.composeable.member.binding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.pribenia.sdk.data.model.api.response.AuthBindInfo
import com.pribenia.sdk.presentation.member.root.MemberStatus
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.presentation.util.binding.BindingAccountViewState

@Preview
@Composable
internal fun MemberBindingPortraitPreview() {
    // The sample has MEGA already bound, Google unbound and Facebook bound, with the member logged
    // in through Facebook. It has no MEGA row, as the screen builds when megaInfo is non-null.
    PortraitBindingAccountView(
       AuthBindInfo(OAuthType.MEGA.id, "user1@mail.example", 1),
        listOf(
            Pair(OAuthType.GOOGLE, null),
            Pair(OAuthType.FACEBOOK, AuthBindInfo(OAuthType.FACEBOOK.id, "user2@mail.example", 1))
        ),
        BindingAccountViewState(MemberStatus.LoggedIn(AuthBindInfo(OAuthType.FACEBOOK.id, "user2@mail.example", 1)))
    ) {}
}
