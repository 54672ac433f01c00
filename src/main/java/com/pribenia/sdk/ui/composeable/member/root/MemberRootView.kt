/*
 * Draws the member root screen in a portrait or a Landing layout, chosen by isPortrait(). In both,
 * a head block picked by MemberStatus sits above a section of MemberMethod entries. MemberRootHead
 * and MemberSection each check isPortrait() again, so the pieces match the outer layout. Every
 * click goes out through the one onAction callback: the header back button sends OnBackClick, and
 * each entry sends OnMemberClick with its method. The delete-account entry is enabled only for a
 * LoggedIn status, and in portrait a guest also gets the binding entry highlighted.
 */
package com.pribenia.sdk.ui.composeable.member.root

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pribenia.sdk.R
import com.pribenia.sdk.data.model.api.response.AuthBindInfo
import com.pribenia.sdk.domain.usecases.until.MarkEmailUseCase
import com.pribenia.sdk.presentation.member.root.MemberRootViewAction
import com.pribenia.sdk.presentation.member.root.MemberRootViewState
import com.pribenia.sdk.presentation.member.root.MemberStatus
import com.pribenia.sdk.presentation.util.MemberMethod
import com.pribenia.sdk.presentation.util.StringValue
import com.pribenia.sdk.ui.composeable.member.until.LandingMemberItemView
import com.pribenia.sdk.ui.composeable.member.until.PortraitMemberItemView
import com.pribenia.sdk.ui.composeable.portrait.PortraitHeaderScrollLayout
import com.pribenia.sdk.ui.composeable.portrait.TextHeader
import com.pribenia.sdk.ui.composeable.until.isPortrait
import com.pribenia.sdk.ui.composeable.until.component.BodyMediumText
import com.pribenia.sdk.ui.composeable.until.component.DisplayText
import com.pribenia.sdk.ui.composeable.until.component.LabelMediumText
import com.pribenia.sdk.ui.composeable.until.component.LandingColumn
import com.pribenia.sdk.ui.composeable.until.component.LandingHeader
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import com.pribenia.sdk.ui.composeable.until.component.MegaSurfaceLazyColumn
import com.pribenia.sdk.ui.composeable.until.component.itemBg
import com.pribenia.sdk.ui.theme.MegaSDKTheme
import com.pribenia.sdk.ui.theme.color3
import com.pribenia.sdk.ui.theme.mainColor1

/**
 * The layout branch is taken on each composition from isPortrait(), so both layouts receive the
 * same state and callback and differ only in arrangement.
 */
@Composable
fun MemberRootView(
    state: MemberRootViewState,
    onAction: (MemberRootViewAction) -> Unit
) {
    if (isPortrait()) {
        MemberViewPortrait(state, onAction)
    } else {
        MemberViewLanding(state, onAction)
    }
}

@Composable
fun MemberViewLanding(
    state: MemberRootViewState,
    onAction: (MemberRootViewAction) -> Unit
) {
    // Guest and Takeover both give false here, so the delete-account entry is still shown, but
    // disabled.
    val enableDeleteAccount = state.status is MemberStatus.LoggedIn
    MegaSurfaceLazyColumn {
        LandingHeader(
            headerType = HeaderType.MemberHeaderType.Root(),
            onAction = {
                onAction(MemberRootViewAction.OnBackClick)
            },
        )

        Spacer(modifier = Modifier.height(20.dp))
        LandingColumn {
            // Member component by status
            MemberRootHead(status = state.status)
            // List order sets grid order: chunked(2) later puts BINDING_ACCOUNT and SERVICE on the
            // first row, and PRIVACY and DELETE_ACCOUNT on the second. The same list is built in
            // the portrait layout, so both layouts list the same entries.
            val nextMethod = listOf(
                MemberMethod.BINDING_ACCOUNT to true,
                MemberMethod.SERVICE to true,
                MemberMethod.PRIVACY to true,
                MemberMethod.DELETE_ACCOUNT to enableDeleteAccount,
            )
            // isGuest is not passed, so it keeps its default of false; the Landing section has no
            // highlight parameter anyway.
            MemberSection(
                items = nextMethod,
                onAction = onAction,
            )
        }
    }
}

@Composable
fun MemberViewPortrait(
    state: MemberRootViewState,
    onAction: (MemberRootViewAction) -> Unit
) {
    val enableDeleteAccount = state.status is MemberStatus.LoggedIn
    PortraitHeaderScrollLayout(
        header = TextHeader(
            title = StringValue.StringResource(HeaderType.MemberHeaderType.Root().titleResId),
            showBack = true,
            onBack = {
                onAction(MemberRootViewAction.OnBackClick)
            },
        )
    ) {
        // Member component by status
        MemberRootHead(status = state.status)
        val nextMethod = listOf(
            MemberMethod.BINDING_ACCOUNT to true,
            MemberMethod.SERVICE to true,
            MemberMethod.PRIVACY to true,
            MemberMethod.DELETE_ACCOUNT to enableDeleteAccount,
        )
        // In portrait this gap sits between the head and the section, while the Landing layout
        // puts its gap above the head. Each section row also adds its own 12dp spacer above
        // itself.
        Spacer(modifier = Modifier.height(20.dp))
        // isGuest is derived here from the status and only changes the highlight of the binding
        // entry.
        MemberSection(
            items = nextMethod,
            isGuest = state.status is MemberStatus.Guest,
            onAction = onAction,
        )
    }
}

/**
 * This is called from inside both layouts and repeats the isPortrait() check, so the head style
 * follows the same orientation as the screen around it.
 */
@Composable
internal fun MemberRootHead(
    status: MemberStatus
) {
    if (isPortrait()) {
        PortraitMemberRootHead(status)
    } else {
        LandingMemberRootHead(status)
    }
}

@Composable
private fun PortraitMemberRootHead(status: MemberStatus) {
    // LoggedIn is matched by type because it carries loginOAuth. Guest and Takeover are matched as
    // single values.
    when (status) {
        is MemberStatus.LoggedIn -> {
            PortraitLoginItemView(info = status.loginOAuth)
        }
        MemberStatus.Guest -> {
            PortraitGuestItemView()
        }
        MemberStatus.Takeover -> {
            PortraitTakeoverItemView()
        }
    }
}

@Composable
private fun LandingMemberRootHead(status: MemberStatus) {
    when (status) {
        is MemberStatus.LoggedIn -> {
            LandingLoginItemView(info = status.loginOAuth)
        }
        MemberStatus.Guest -> {
            LandingGuestItemView()
        }
        MemberStatus.Takeover -> {
            LandingTakeoverItemView()
        }
    }
}

/**
 * isGuest reaches only the portrait section; the Landing branch drops it.
 */
@Composable
fun MemberSection(
    modifier: Modifier = Modifier,
    items: List<Pair<MemberMethod, Boolean>>,
    isGuest: Boolean = false,
    onAction: (MemberRootViewAction) -> Unit,
) {
    if (isPortrait()) {
        PortraitMemberSection(
            modifier = modifier,
            items = items,
            isGuest = isGuest,
            onAction = onAction,
        )
    } else {
        LandingMemberSection(
            modifier = modifier,
            items = items,
            onAction = onAction,
        )
    }
}

@Composable
private fun LandingMemberSection(
    modifier: Modifier = Modifier,
    items: List<Pair<MemberMethod, Boolean>>,
    onAction: (MemberRootViewAction) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Items are laid out two per row, for example 4 items become 2 rows of 2. With an odd
        // count, the last row holds one item, whose 0.5 weight is the only weight in that row.
        items.chunked(2).forEach { pairs ->
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each item's enabled flag is the Boolean half of its pair. The click reports the
                // item's own method, not its position.
                pairs.forEach { pair ->
                    LandingMemberItemView(
                        modifier = Modifier.weight(.5f),
                        item = pair.first, enabled = pair.second
                    ) {
                        onAction(MemberRootViewAction.OnMemberClick(pair.first))
                    }
                    // The gap is added only after an item whose method differs from the row's last
                    // method. For [BINDING_ACCOUNT, SERVICE] it goes after BINDING_ACCOUNT only,
                    // and a repeated method in one row would lose its gap.
                    if (pairs.last().first != pair.first) {
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                }
            }
        }
    }
}


@Composable
private fun PortraitMemberSection(
    modifier: Modifier = Modifier,
    items: List<Pair<MemberMethod, Boolean>>,
    isGuest: Boolean = false,
    onAction: (MemberRootViewAction) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked(1) gives each item its own row. The lone weighted child then takes the row's
        // full remaining width, since a weight is shared out relative to the sum of the weights in
        // its row.
        items.chunked(1).forEach { pairs ->
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                pairs.forEach { pair ->
                    PortraitMemberItemView(
                        modifier = Modifier
                            .height(64.dp)
                            .weight(.5f),
                        item = pair.first,
                        enabled = pair.second,
                        highlight = pair.first == MemberMethod.BINDING_ACCOUNT && isGuest,
                    ) {
                        onAction(MemberRootViewAction.OnMemberClick(pair.first))
                    }
                    if (pairs.last().first != pair.first) {
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                }
            }
        }
    }
}

/**
 * Takeover and Guest share the same binding hint as detail and differ only in their title string.
 * The Landing variants use the card-style NonLoginItemView, and the portrait variants use the
 * bar-style view.
 */
@Composable
fun LandingTakeoverItemView() {
    val title = stringResource(R.string.member_takeover_account_text)
    val detail = stringResource(R.string.member_binding_account_hint)
    NonLoginItemView(title = title, detail = detail)
}

@Composable
private fun LandingGuestItemView() {
    val title = stringResource(R.string.member_guest_account_text)
    val detail = stringResource(R.string.member_binding_account_hint)
    NonLoginItemView(title = title, detail = detail)
}

@Composable
fun PortraitTakeoverItemView() {
    val title = stringResource(R.string.member_takeover_account_text)
    val detail = stringResource(R.string.member_binding_account_hint)
    PortraitNonLoginItemView(title = title, detail = detail)
}

@Composable
private fun PortraitGuestItemView() {
    val title = stringResource(R.string.member_guest_account_text)
    val detail = stringResource(R.string.member_binding_account_hint)
    PortraitNonLoginItemView(title = title, detail = detail)
}

@Composable
private fun PortraitNonLoginItemView(
    title: String,
    detail: String
) {
    // Max intrinsic height gives the row a definite height, taken from the taller child, so the
    // bar's fillMaxHeight can stretch to the text column's height instead of collapsing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 8dp bar is drawn in mainColor1, the same color as the title text beside it.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(8.dp)
                .clip(RoundedCornerShape(100)) // 添加圓角
                .background(mainColor1)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the text all width left after the bar and the spacer, so long text
        // wraps instead of pushing past the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            LabelMediumText(text = title, color = mainColor1)
            LabelMediumText(text = detail, color = color3)
        }
    }
}

/**
 * This is the Landing head for Guest and Takeover: a full-width itemBg block with a label-style
 * title over a body-style detail.
 */
@Composable
private fun NonLoginItemView(
    title: String,
    detail: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .itemBg(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LabelMediumText(text = title)
        BodyMediumText(text = detail)
    }
}

@Composable
private fun LandingLoginItemView(
    info: AuthBindInfo
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .itemBg(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val title = stringResource(R.string.member_now_login_text)
        // The detail joins the oAuthType enum name, a full-width colon and the result of
        // MarkEmailUseCase().execute on the email. For a type named X it reads "X：" followed by
        // that result. A new use case instance is made on each composition.
        val detail = info.oAuthType.name + "：" + MarkEmailUseCase().execute(info.email)
        // The title takes the theme's secondary color, while the detail uses the larger
        // DisplayText style.
        BodyMediumText(text = title, color = MaterialTheme.colorScheme.secondary)
        DisplayText(text = detail)
    }
}

@Composable
private fun PortraitLoginItemView(
    info: AuthBindInfo
) {
    val title = stringResource(R.string.member_now_login_text)
    val detail = info.oAuthType.name + "：" + MarkEmailUseCase().execute(info.email)
    // Portrait reuses the non-login bar layout, so a logged-in head differs from a guest head only
    // in its two strings and keeps the mainColor1 title and color3 detail.
    PortraitNonLoginItemView(title = title, detail = detail)
}

@Preview(showBackground = true)
@Composable
fun PreviewIconButton() {
    MegaSDKTheme {
    }
}

@Composable
@Preview
fun PreviewMemberRootView() {
    MegaSDKTheme {
    }
}
