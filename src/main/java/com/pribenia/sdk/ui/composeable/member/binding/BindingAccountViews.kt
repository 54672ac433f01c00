/*
 * Draws the binding list and the MEGA binding form, each in a portrait and a landing layout. The
 * two layouts of a screen share one private body, BindingRows or ConfirmForm, and differ only in
 * the header and the row component they use. Every click becomes an action passed to onAction, and
 * any error text comes from the state's message.
 */
package com.pribenia.sdk.ui.composeable.member.binding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pribenia.sdk.R
import com.pribenia.sdk.data.model.api.response.AuthBindInfo
import com.pribenia.sdk.presentation.util.MemberItem
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.presentation.util.Patterns
import com.pribenia.sdk.presentation.util.StringValue
import com.pribenia.sdk.presentation.util.binding.BindingAccountConfirmViewAction
import com.pribenia.sdk.presentation.util.binding.BindingAccountConfirmViewState
import com.pribenia.sdk.presentation.util.binding.BindingAccountViewAction
import com.pribenia.sdk.presentation.util.binding.BindingAccountViewState
import com.pribenia.sdk.ui.composeable.login.until.AccountInput
import com.pribenia.sdk.ui.composeable.login.until.ActionButton
import com.pribenia.sdk.ui.composeable.login.until.rememberInputState
import com.pribenia.sdk.ui.composeable.member.until.LandingMemberItemView
import com.pribenia.sdk.ui.composeable.member.until.PortraitMemberItemView
import com.pribenia.sdk.ui.composeable.portrait.PortraitHeaderScrollLayout
import com.pribenia.sdk.ui.composeable.portrait.TextHeader
import com.pribenia.sdk.ui.composeable.until.component.BodyMediumText
import com.pribenia.sdk.ui.composeable.until.component.HeaderAction
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import com.pribenia.sdk.ui.composeable.until.component.InputPasswordEditText
import com.pribenia.sdk.ui.composeable.until.component.LandingColumn
import com.pribenia.sdk.ui.composeable.until.component.LandingHeader
import com.pribenia.sdk.ui.composeable.until.component.MegaSurfaceLazyColumn
import com.pribenia.sdk.ui.theme.color8

/**
 * One Binding header serves both screens, so the MEGA form page also shows the binding title and
 * back rule.
 */
private val header = HeaderType.MemberHeaderType.Binding()

/**
 * Portrait list: a scrolling layout with a text header above the shared rows.
 */
@Composable
internal fun PortraitBindingAccountView(
    megaInfo: AuthBindInfo?,
    oauths: List<Pair<OAuthType, AuthBindInfo?>>,
    state: BindingAccountViewState,
    onAction: (BindingAccountViewAction) -> Unit,
) {
    // Whether the back arrow shows depends on the header's showBack; clicking it sends
    // OnBackClick.
    PortraitHeaderScrollLayout(
        header = TextHeader(StringValue.StringResource(header.titleResId), header.showBack) {
            onAction(BindingAccountViewAction.OnBackClick)
        }
    ) {
        // Each row gets a 12 dp gap above it, and only unbound rows are enabled, so a bound row
        // cannot start a second bind.
        BindingRows(megaInfo, oauths, state) { item, unbound, type ->
            Spacer(Modifier.height(12.dp))
            PortraitMemberItemView(item = item, enabled = unbound) { onAction(BindingAccountViewAction.OnBindClick(type)) }
        }
    }
}

/**
 * Landing list: the same rows inside a lazy surface column under the landing header.
 */
@Composable
internal fun LandingBindingAccountView(
    megaInfo: AuthBindInfo?,
    oauths: List<Pair<OAuthType, AuthBindInfo?>>,
    state: BindingAccountViewState,
    onAction: (BindingAccountViewAction) -> Unit,
) {
    MegaSurfaceLazyColumn {
        LandingHeader(headerType = header) {
            // Only BackAction is acted on; any other HeaderAction is ignored.
            if (it == HeaderAction.BackAction) onAction(BindingAccountViewAction.OnBackClick)
        }
        LandingColumn {
            BindingRows(megaInfo, oauths, state) { item, unbound, type ->
                Spacer(Modifier.height(12.dp))
                LandingMemberItemView(item = item, enabled = unbound) { onAction(BindingAccountViewAction.OnBindClick(type)) }
            }
        }
    }
}

/**
 * The bound MEGA account first, then one row an entry of oauths in its order: the bound account,
 * or an unbound row that binds when clicked; then why the last bind failed.
 */
@Composable
private fun BindingRows(
    megaInfo: AuthBindInfo?,
    oauths: List<Pair<OAuthType, AuthBindInfo?>>,
    state: BindingAccountViewState,
    row: @Composable (item: MemberItem, unbound: Boolean, type: OAuthType) -> Unit,
) {
    (listOfNotNull(megaInfo?.let { OAuthType.MEGA to it }) + oauths).forEach { (type, info) ->
        val item = object : MemberItem {
            // Only the title is overridden, so rows use MemberItem's null icons. The enum name
            // fills the format, for example GOOGLE for OAuthType.GOOGLE, and a bound row adds its
            // account e-mail.
            override val title: StringValue = if (info == null) {
                StringValue.StringResource(R.string.binding_unbound_format, type.name)
            } else {
                StringValue.StringResource(R.string.binding_bound_format, type.name, info.email)
            }
        }
        // A row is unbound exactly when no AuthBindInfo came with it. The MEGA row is added only
        // when megaInfo is non-null, so it is always bound.
        row(item, info == null, type)
    }
    // Empty is a data object, so the comparison hides the text only for Empty; any raw or resource
    // message shows in color8.
    if (state.message != StringValue.Empty) {
        Spacer(Modifier.height(12.dp))
        // Resource messages need a Context to resolve, so the current composition's context is
        // used.
        BodyMediumText(text = state.message.asString(LocalContext.current), color = color8)
    }
}

/**
 * Portrait form: the shared confirm form under a text header whose back sends OnBackClick.
 */
@Composable
internal fun PortraitMemberBindingConfirmView(
    state: BindingAccountConfirmViewState,
    onAction: (BindingAccountConfirmViewAction) -> Unit,
) {
    PortraitHeaderScrollLayout(
        header = TextHeader(StringValue.StringResource(header.titleResId), header.showBack) {
            onAction(BindingAccountConfirmViewAction.OnBackClick)
        }
    ) {
        ConfirmForm(state, onAction)
    }
}

/**
 * Landing form: the shared confirm form in a landing column under the landing header.
 */
@Composable
internal fun LandingMemberBindingConfirmView(
    state: BindingAccountConfirmViewState,
    onAction: (BindingAccountConfirmViewAction) -> Unit,
) {
    MegaSurfaceLazyColumn {
        LandingHeader(headerType = header) {
            if (it == HeaderAction.BackAction) onAction(BindingAccountConfirmViewAction.OnBackClick)
        }
        LandingColumn { ConfirmForm(state, onAction) }
    }
}

/** The account and password of the account to bind, the refusal of the last try, and confirm. */
@Composable
private fun ConfirmForm(state: BindingAccountConfirmViewState, onAction: (BindingAccountConfirmViewAction) -> Unit) {
    Column {
        // The account text is checked against Patterns.email as it changes; the password gets no
        // pattern check, only the non-empty test below.
        val (account, isAccountValid) = rememberInputState { Patterns.email.matcher(it).matches() }
        // Remembered per composition, so the typed password survives recomposition but not leaving
        // the page.
        val password = remember { mutableStateOf("") }
        AccountInput(accountState = account, isAccountValid = isAccountValid)
        // isError is always false, so the password field never shows an error state.
        InputPasswordEditText(
            stringResource(R.string.register_password_placeholder),
            value = password.value,
            onValueChange = { password.value = it },
            isError = false
        )
        if (state.message != StringValue.Empty) {
            BodyMediumText(text = state.message.asString(LocalContext.current), color = color8)
        }
        ActionButton(
            enabled = isAccountValid.value && password.value.isNotEmpty(),
            sendBtnText = stringResource(R.string.common_confirm_btn)
        ) {
            // Sends the current field values; the view model adds the account kind from its own
            // state.
            onAction(BindingAccountConfirmViewAction.OnConfirmClick(account.value, password.value))
        }
    }
}
