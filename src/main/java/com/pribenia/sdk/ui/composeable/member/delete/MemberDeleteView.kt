/*
 * Renders the three-step member account deletion screen in Compose from a MemberDeleteViewState
 * and an action callback. MemberDeleteView picks a portrait or landscape container, each container
 * switches on state.page, and each step composable checks orientation again to pick its own inner
 * layout. Buttons never change the page themselves; they only send MemberDeleteViewAction values
 * through onAction, so moving between steps depends on the caller supplying a new state. Step1 and
 * Step3 can leave through ExitActivity, while Step2 goes back to Step1 or forward to Step3.
 * Previews at the end render each page in light and dark mode.
 */
package com.pribenia.sdk.ui.composeable.member.delete

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pribenia.sdk.R
import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewAction
import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewPage
import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewState
import com.pribenia.sdk.ui.composeable.until.isPortrait
import com.pribenia.sdk.ui.composeable.until.component.BodyMediumText
import com.pribenia.sdk.ui.composeable.until.component.CountdownButton
import com.pribenia.sdk.ui.composeable.until.component.DisplayText
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import com.pribenia.sdk.ui.composeable.until.component.HighLightAnnotatedString
import com.pribenia.sdk.ui.composeable.until.component.LabelMediumText
import com.pribenia.sdk.ui.composeable.until.component.LandingColumn
import com.pribenia.sdk.ui.composeable.until.component.LandingHeader
import com.pribenia.sdk.ui.composeable.until.component.MegaSurfaceLazyColumn
import com.pribenia.sdk.ui.composeable.until.component.NegativeNormalButton
import com.pribenia.sdk.ui.composeable.until.component.NormalButton
import com.pribenia.sdk.ui.composeable.until.component.NormalColumn
import com.pribenia.sdk.ui.theme.MegaSDKTheme
import com.pribenia.sdk.ui.theme.color3
import com.pribenia.sdk.ui.theme.color4
import com.pribenia.sdk.ui.theme.color8

/**
 * Entry point. Only state.page is read from the state, and the same onAction is handed to both
 * layouts, so a given button sends the same action in either orientation.
 */
@Composable
fun MemberDeleteView(state: MemberDeleteViewState, onAction: (MemberDeleteViewAction) -> Unit) {
    // isPortrait() is read during composition, so a recomposition after rotation swaps the whole
    // container. The Step*Page functions repeat the same check to choose the inner layout that
    // matches.
    if (isPortrait()) {
        PortraitMemberDeleteView(state, onAction)
    } else {
        LandingMemberDeleteView(state, onAction)
    }
}

@Composable
fun PortraitMemberDeleteView(state: MemberDeleteViewState, onAction: (MemberDeleteViewAction) -> Unit) {
    // In portrait, the steps sit inside a padded, centred Column that shows the title label and a
    // 24dp gap above the current step.
    MegaSurfaceLazyColumn {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = DeleteAccountDimens.HORIZONTAL_PADDING,
                    vertical = DeleteAccountDimens.VERTICAL_PADDING
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LabelMediumText(text = stringResource(id = R.string.delete_account_title_text))
            Spacer(Modifier.height(24.dp))
            // Any page other than the three steps falls into the empty else branch, which leaves
            // only the title visible.
            when (state.page) {
                MemberDeleteViewPage.Step1 -> {
                    // Each callback is remembered with onAction as the key, so recomposition
                    // reuses the same lambda instance until the caller passes a different
                    // onAction. Without remember, a new lambda on every pass would count as a
                    // changed parameter for the step composable.
                    Step1Page(
                        onBack = remember(onAction) { { onAction(MemberDeleteViewAction.ExitActivity) } },
                        onContinue = remember(onAction) { { onAction(MemberDeleteViewAction.ChangeToStep2) } }
                    )
                }

                // Back from Step2 returns to Step1 rather than exiting; only the confirm button
                // moves forward to Step3.
                MemberDeleteViewPage.Step2 -> {
                    Step2Page(
                        onBack = remember(onAction) { { onAction(MemberDeleteViewAction.ChangeToStep1) } },
                        onContinue = remember(onAction) { { onAction(MemberDeleteViewAction.ChangeToStep3) } }
                    )
                }

                MemberDeleteViewPage.Step3 -> {
                    // Step3 has one button, and it sends ExitActivity, the same action as Back on
                    // Step1.
                    Step3Page(remember(onAction) { { onAction(MemberDeleteViewAction.ExitActivity) } })
                }

                else -> {}
            }
        }
    }
}

/**
 * The landscape layout replaces the title label with LandingHeader and has no padded Column, so
 * the step content is placed directly in MegaSurfaceLazyColumn.
 */
@Composable
fun LandingMemberDeleteView(state: MemberDeleteViewState, onAction: (MemberDeleteViewAction) -> Unit) {
    MegaSurfaceLazyColumn {
        LandingHeader(headerType = HeaderType.MemberHeaderType.Delete())
        // The page-to-action mapping here must stay identical to the portrait branch above, or the
        // same button would act differently after rotation.
        when (state.page) {
            MemberDeleteViewPage.Step1 -> {
                Step1Page(
                    onBack = remember(onAction) { { onAction(MemberDeleteViewAction.ExitActivity) } },
                    onContinue = remember(onAction) { { onAction(MemberDeleteViewAction.ChangeToStep2) } }
                )
            }

            MemberDeleteViewPage.Step2 -> {
                Step2Page(
                    onBack = remember(onAction) { { onAction(MemberDeleteViewAction.ChangeToStep1) } },
                    onContinue = remember(onAction) { { onAction(MemberDeleteViewAction.ChangeToStep3) } }
                )
            }

            MemberDeleteViewPage.Step3 -> {
                Step3Page(remember(onAction) { { onAction(MemberDeleteViewAction.ExitActivity) } })
            }

            else -> {}
        }
    }
}

/**
 * Dispatches to the portrait or landscape Step1 layout. Both layouts use the same two callbacks:
 * Back sends onBack and the "yes" button sends onContinue.
 */
@Composable
private fun Step1Page(
    onBack: () -> Unit,
    onContinue: () -> Unit
) {
    if (isPortrait()) {
        PortraitStep1Page(onBack, onContinue)
    } else {
        LandingStep1Page(onBack, onContinue)
    }
}

@Composable
private fun PortraitStep1Page(onBack: () -> Unit, onContinue: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding is applied before the size, so the icon draws at 67x57dp and occupies 70x60dp,
        // adding 1.5dp on each side.
        Image(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(1.5.dp)
                .width(67.dp)
                .height(57.dp),
            painter = painterResource(id = R.drawable.ic_warnning),
            contentDescription = null,
        )
        Spacer(Modifier.height(30.dp))
        // The warning text spans the full width and is start-aligned. Its two string resources go
        // to HighLightAnnotatedString together with color8 and color3.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = HighLightAnnotatedString(
                highlightText1 = stringResource(id = R.string.delete_account_hint_message_text_1),
                highlightText2 = stringResource(id = R.string.delete_account_hint_message_text_2),
                color1 = color8,
                color2 = color3
            ),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.height(32.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons have weight 0.5f, so they split the width left after the spacer
            // equally. For example, a 320dp row with a 20dp spacer gives each button 150dp.
            NegativeNormalButton(
                modifier = Modifier.weight(0.5f),
                text = stringResource(id = R.string.common_back_btn),
                onClick = onBack
            )
            Spacer(Modifier.width(DeleteAccountDimens.BUTTON_SPACING))
            NormalButton(
                modifier = Modifier.weight(0.5f),
                text = stringResource(id = R.string.common_yes),
                onClick = onContinue
            )
        }
        Spacer(Modifier.height(30.dp))
    }
}

@Composable
private fun LandingStep1Page(onBack: () -> Unit, onContinue: () -> Unit) {
    NormalColumn {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // align(Alignment.Top) overrides the row's CenterVertically for the icon only, so the
            // icon stays at the top while the row centres its other children.
            Image(
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(1.5.dp)
                    .width(DeleteAccountDimens.WARNING_ICON_SIZE_LANDSCAPE)
                    .height(28.dp),
                painter = painterResource(id = R.drawable.ic_warnning),
                contentDescription = null,
            )
            Spacer(Modifier.width(15.dp))
            Text(
                text = HighLightAnnotatedString(
                    highlightText1 = stringResource(id = R.string.delete_account_hint_message_text_1),
                    highlightText2 = stringResource(id = R.string.delete_account_hint_message_text_2),
                    color1 = color8,
                    color2 = color3
                ),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Spacer(Modifier.height(30.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            NegativeNormalButton(
                modifier = Modifier.weight(0.5f),
                text = stringResource(id = R.string.common_back_btn),
                onClick = onBack
            )
            Spacer(Modifier.width(DeleteAccountDimens.BUTTON_SPACING))
            NormalButton(
                modifier = Modifier.weight(0.5f),
                text = stringResource(id = R.string.common_yes),
                onClick = onContinue
            )
        }
        Spacer(Modifier.height(30.dp))
    }
}

/**
 * Dispatches to the portrait or landscape Step2 layout. This step emits its children straight into
 * the caller's layout, without a wrapping Column.
 */
@Composable
private fun Step2Page(
    onBack: () -> Unit,
    onContinue: () -> Unit
) {
    if (isPortrait()) {
        PortraitStep2Page(onBack, onContinue)
    } else {
        LandingStep2Page(onBack, onContinue)
    }
}

@Composable
private fun PortraitStep2Page(onBack: () -> Unit, onContinue: () -> Unit) {
    // clip comes before background so that the color8 fill is drawn inside the rounded 12dp shape.
    // With the order reversed, the fill would keep square corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(color8),
        contentAlignment = Alignment.Center
    ) {
        // The 12dp padding sits inside the coloured box, so the text is inset from the box's
        // edges.
        BodyMediumText(
            modifier = Modifier.padding(12.dp),
            text = stringResource(id = R.string.delete_account_notice_text),
            color = color4
        )
    }
    Spacer(Modifier.height(20.dp))
    DisplayText(
        modifier = Modifier.padding(horizontal = 12.dp),
        text = stringResource(id = R.string.delete_account_message_detail_text)
    )
    Spacer(Modifier.height(32.dp))
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        NegativeNormalButton(
            modifier = Modifier.weight(0.5f),
            text = stringResource(id = R.string.common_back_btn),
            onClick = onBack
        )
        Spacer(Modifier.width(DeleteAccountDimens.BUTTON_SPACING))
        // The forward step passes through CountdownButton. onContinue is its onClick, so
        // ChangeToStep3 is sent only when that button calls onClick.
        CountdownButton(
            modifier = Modifier.weight(0.5f),
            text = stringResource(id = R.string.common_confirm_btn),
            onClick = onContinue
        )
    }
    Spacer(Modifier.height(30.dp))
}

@Composable
private fun LandingStep2Page(onBack: () -> Unit, onContinue: () -> Unit) {
    // A single 0.dp value is passed as LandingColumn's verticalPadding and as NormalColumn's
    // horizontalPadding in this layout.
    val padding = 0.dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color8),
        contentAlignment = Alignment.Center
    ) {
        // Unlike the portrait version, this notice box is not clipped, and the text's spacing
        // comes from LandingColumn instead of a padding modifier.
        LandingColumn(verticalPadding = padding) {
            BodyMediumText(
                text = stringResource(id = R.string.delete_account_notice_text),
                color = color4
            )
        }
    }
    LandingColumn(verticalPadding = padding) {
        DisplayText(
            text = stringResource(id = R.string.delete_account_message_detail_text)
        )
    }
    // The button row uses the same equal 0.5f weights as portrait, but sits in a NormalColumn with
    // zero horizontal padding.
    NormalColumn(horizontalPadding = padding) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            NegativeNormalButton(
                modifier = Modifier.weight(0.5f),
                text = stringResource(id = R.string.common_back_btn),
                onClick = onBack
            )
            Spacer(Modifier.width(DeleteAccountDimens.BUTTON_SPACING))
            CountdownButton(
                modifier = Modifier.weight(0.5f),
                text = stringResource(id = R.string.common_confirm_btn),
                onClick = onContinue
            )
        }
    }
    Spacer(Modifier.height(30.dp))
}

/**
 * Dispatches to the Step3 layout. Its single button calls onOk, which the containers bind to
 * ExitActivity.
 */
@Composable
private fun Step3Page(onOk: () -> Unit) {
    if (isPortrait()) {
        PortraitStep3Page(onOk)
    } else {
        LandingStep3Page(onOk)
    }
}

@Composable
private fun LandingStep3Page(onOk: () -> Unit) {
    // The landscape success view adds a 10dp gap at the top and centres the message with
    // align(Alignment.CenterHorizontally) inside NormalColumn.
    NormalColumn {
        Spacer(Modifier.height(10.dp))
        BodyMediumText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.delete_account_success_text)
        )
        Spacer(Modifier.height(30.dp))
        // This final button uses the common "yes" string with the negative button style and fills
        // the full width.
        NegativeNormalButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.common_yes),
            onClick = onOk
        )
    }
}

@Composable
private fun PortraitStep3Page(onOk: () -> Unit) {
    // The portrait success view stacks the message and one full-width button, with a 32dp gap
    // between them.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BodyMediumText(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start),
            text = stringResource(id = R.string.delete_account_success_text)
        )
        Spacer(Modifier.height(32.dp))
        NegativeNormalButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.common_yes),
            onClick = onOk
        )
    }
}

@Preview(uiMode = UI_MODE_NIGHT_NO, showBackground = true)
@Preview(uiMode = UI_MODE_NIGHT_YES, showBackground = true)
@Composable
private fun Step1Preview() = MegaSDKTheme {
    MemberDeleteView(
        state = MemberDeleteViewState(page = MemberDeleteViewPage.Step1)
    ) { }
}

@Preview(uiMode = UI_MODE_NIGHT_NO, showBackground = true)
@Preview(uiMode = UI_MODE_NIGHT_YES, showBackground = true)
@Composable
private fun Step2Preview() = MegaSDKTheme {
    MemberDeleteView(state = MemberDeleteViewState(page = MemberDeleteViewPage.Step2)) { }
}

@Preview(uiMode = UI_MODE_NIGHT_NO, showBackground = true)
@Preview(uiMode = UI_MODE_NIGHT_YES, showBackground = true)
@Composable
private fun Step3Preview() = MegaSDKTheme {
    MemberDeleteView(state = MemberDeleteViewState(page = MemberDeleteViewPage.Step3)) { }
}

@Preview(uiMode = UI_MODE_NIGHT_NO, showBackground = true)
@Preview(uiMode = UI_MODE_NIGHT_YES, showBackground = true)
@Composable
private fun ErrorPreview() = MegaSDKTheme {
    // Uses the default MemberDeleteViewState, so it shows whatever page that default holds. If
    // that page is not one of the three steps, only the title or header is drawn.
    MemberDeleteView(state = MemberDeleteViewState()) { }
}
