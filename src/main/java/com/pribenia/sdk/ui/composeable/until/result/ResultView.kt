/*
 * Renders full-screen result screens from a ResultViewState, picking a layout first by the state's
 * subtype and then by screen orientation. ResultView is the entry point. For the
 * count-down-in-text state it keeps a local counter that a LaunchedEffect lowers, and puts the
 * current value into the count-down text, so each tick recomposes with new wording. Each result
 * kind splits on isPortrait() into a portrait or landscape composable that fills a full-size
 * color4 Surface with a LazyColumn built by a content function. ButtonView maps a Button's type to
 * one of three styled buttons, and RefreshButton switches between a numeric countdown bubble and a
 * clickable refresh icon.
 */
package com.pribenia.sdk.ui.composeable.until.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pribenia.sdk.R
import com.pribenia.sdk.presentation.util.StringValue
import com.pribenia.sdk.presentation.util.result.ResultViewState
import com.pribenia.sdk.ui.composeable.until.component.DisplayText
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import com.pribenia.sdk.ui.composeable.until.component.HoloButton
import com.pribenia.sdk.ui.composeable.until.component.NegativeNormalButton
import com.pribenia.sdk.ui.composeable.until.component.NormalButton
import com.pribenia.sdk.ui.composeable.until.isPortrait
import com.pribenia.sdk.ui.theme.MegaSDKTheme
import com.pribenia.sdk.ui.theme.color4
import kotlinx.coroutines.delay

@Composable
fun ResultView(
    state: ResultViewState
) {
    // The safe casts give null whenever the state is a different subtype, so each value is
    // non-null only for its own subtype.
    val buttonPos = (state as? ResultViewState.OneMessage)?.buttonPos
    val buttonNeg = (state as? ResultViewState.TwoButton)?.buttonNeg
    when {
        state is ResultViewState.CountDown -> {
            TODO()
        }

        state is ResultViewState.CountDownInText -> {
            // remember has no key, so the counter is seeded from state.countDown only once and
            // keeps its value across recompositions. A later state with a different countDown at
            // the same place in the tree does not reset it.
            val countDown = remember { mutableIntStateOf(state.countDown) }
            // Ticks down once per second; runs the countdown action when it reaches zero
            LaunchedEffect(key1 = countDown.intValue) {
                // The effect is keyed on the counter value, so every decrement relaunches it.
                // Starting at 3, the counter goes 3, 2, 1, 0 over about three seconds. At 0
                // nothing is decremented, the key stops changing and the action runs without a
                // further relaunch. A start below zero never equals 0, so the counter expects a
                // non-negative seed.
                if (countDown.intValue == 0) {
                    state.countDownAction.invoke()
                } else {
                    delay(1000L)
                    countDown.intValue--
                }
            }
            // Only a StringResource is rebuilt, with the current count passed as a string next to
            // its resId, so it shows for example "15" and then "14". Any other StringValue, such
            // as StringRaw, is shown as given and does not follow the tick.
            CountDownInTextResultView(
                headerType = state.headerType,
                icon = state.iconRes,
                message = state.message,
                countDownText = if (state.countDownText is StringValue.StringResource) StringValue.StringResource(
                    state.countDownText.resId, countDown.intValue.toString()
                ) else state.countDownText,
                buttonHint = state.bottomHint
            )
        }

        state is ResultViewState.CountDownInTextWithButton -> {}

        state is ResultViewState.OneMessage -> NormalResultView(
            headerType = state.headerType,
            icon = state.iconRes,
            message = state.message,
            buttonPos = buttonPos,
            buttonNeg = buttonNeg
        )

        state is ResultViewState.TwoButton -> {}
    }
}

@Composable
internal fun NormalResultView(
    headerType: HeaderType,
    icon: Int?,
    message: StringValue,
    buttonPos: Button?,
    buttonNeg: Button? = null,
) {
    // Both branches get the same arguments; only the layout composable differs.
    if (isPortrait()) {
        PortraitNormalResultView(
            headerType = headerType,
            icon = icon,
            message = message,
            buttonPos = buttonPos,
            buttonNeg = buttonNeg
        )
    } else {
        LandingNormalResultView(
            headerType = headerType,
            icon = icon,
            message = message,
            buttonPos = buttonPos,
            buttonNeg = buttonNeg
        )
    }
}

@Composable
private fun LandingNormalResultView(
    headerType: HeaderType,
    icon: Int?,
    message: StringValue,
    buttonPos: Button?,
    buttonNeg: Button? = null,
) {
    // The context is read from the composition here and handed to the content builder along with
    // the other arguments.
    val context = LocalContext.current
    Surface(
        modifier = Modifier.fillMaxSize(), color = color4
    ) {
        LazyColumn(
            content = landingNormalResultViewContent(
                headerType = headerType,
                icon = icon,
                buttonPos = buttonPos,
                message = message,
                context = context
            )
        )
    }
}

@Composable
private fun PortraitNormalResultView(
    headerType: HeaderType,
    icon: Int?,
    message: StringValue,
    buttonPos: Button?,
    buttonNeg: Button? = null,
) {
    val context = LocalContext.current
    Surface(
        modifier = Modifier.fillMaxSize(), color = color4
    ) {
        // The portrait builder gets the icon, message and positive button but no header type,
        // unlike the landscape one.
        LazyColumn(
            content = portraitNormalResultViewContent(
                icon = icon, message = message, context = context, buttonPos = buttonPos
            )
        )
    }
}

@Composable
internal fun CountDownInTextResultView(
    headerType: HeaderType,
    icon: Int?,
    message: StringValue,
    countDownText: StringValue,
    buttonHint: StringValue,
) {
    if (isPortrait()) {
        PortraitCountDownInTextResultView(
            headerType = headerType,
            icon = icon,
            message = message,
            countDownText = countDownText,
            buttonHint = buttonHint
        )
    } else {
        LandingCountDownInTextResultView(
            headerType = headerType,
            icon = icon,
            message = message,
            countDownText = countDownText,
            buttonHint = buttonHint
        )
    }
}

@Composable
private fun LandingCountDownInTextResultView(
    headerType: HeaderType,
    icon: Int?,
    message: StringValue,
    countDownText: StringValue,
    buttonHint: StringValue,
) {
    val context = LocalContext.current
    Surface(
        modifier = Modifier.fillMaxSize(), color = color4
    ) {
        // The landscape builder takes the header type in addition to the icon, message, count-down
        // text and hint that the portrait builder receives.
        LazyColumn(
            content = landingCountDownInTextResultViewContent(
                headerType = headerType,
                icon = icon,
                context = context,
                message = message,
                countDownText = countDownText,
                buttonHint = buttonHint,
            )
        )
    }
}

@Composable
private fun PortraitCountDownInTextResultView(
    headerType: HeaderType,
    icon: Int?,
    message: StringValue,
    countDownText: StringValue,
    buttonHint: StringValue,
) {
    val context = LocalContext.current
    Surface(
        modifier = Modifier.fillMaxSize(), color = color4
    ) {
        LazyColumn(
            content = portraitCountDownInTextResultViewContent(
                icon = icon,
                context = context,
                message = message,
                countDownText = countDownText,
                buttonHint = buttonHint,
            )
        )
    }
}

@Composable
internal fun ButtonView(
    button: Button,
) {
    val context = LocalContext.current
    // The text is resolved once against the current context before branching, so all three button
    // styles get the same text, enabled flag and click handler.
    val text = button.text.asString(context)
    when (button.type) {
        // Each branch wraps button.onClick in a fresh lambda, which invokes the button's handler
        // when tapped.
        ButtonType.Normal -> NormalButton(
            text = text, enabled = button.isEnable, onClick = { button.onClick.invoke() }
        )

        ButtonType.Holo -> HoloButton(
            text = text, enabled = button.isEnable, onClick = { button.onClick.invoke() }
        )

        ButtonType.Neg -> NegativeNormalButton(
            text = text, enabled = button.isEnable, onClick = { button.onClick.invoke() }
        )
    }
}

@Composable
fun RefreshButton(
    isCountingDown: Boolean,
    countDown: Int,
    padding: Dp = if (isPortrait()) 36.dp else 11.dp,
    onClick: () -> Unit,
) {
    // Portrait uses a 36dp element inside the default 36dp padding, which takes 108dp across.
    // Landscape uses 22dp inside 11dp padding, which takes 44dp. A caller-supplied padding
    // replaces only the outer spacing.
    val size = if (isPortrait()) 36.dp else 22.dp
    Box(
        modifier = Modifier.padding(padding)
    ) {
        when {
            // While counting down the bubble has no click handler, so taps do nothing until the
            // caller sets isCountingDown to false and the refresh icon returns.
            isCountingDown -> {
                Box(
                    modifier = Modifier
                        .size(size)
                        .clip(CircleShape)
                        .background(color = color4),
                    contentAlignment = Alignment.Center
                ) {
                    // The number is shown exactly as passed in. This component never changes it,
                    // so the caller must supply each new value.
                    DisplayText(text = countDown.toString())
                }
            }

            else -> Image(
                painter = painterResource(id = R.drawable.ic_refresh),
                contentDescription = "刷新CF",
                modifier = Modifier
                    .size(size)
                    .clickable(
                        onClick = { onClick.invoke() })
            )
        }
    }
}

@Composable
@Preview
fun PreviewNormalResultView() {
    MegaSDKTheme {
        // Shows the success layout with a single Holo positive button; which orientation branch
        // renders depends on the preview's configuration.
        NormalResultView(
            headerType = HeaderType.Success,
            icon = R.drawable.ic_success,
            message = StringValue.StringRaw("恭喜您完成登录\nTTD"),
            buttonPos = Button(
                type = ButtonType.Holo, text = StringValue.StringRaw("返回遊戲"), onClick = {})
        )
    }
}

@Composable
@Preview
fun PreviewCountDownInTextResultView() {
    MegaSDKTheme {
        // The count-down text here is StringRaw, so its number stays fixed; only a StringResource
        // would receive a live count.
        CountDownInTextResultView(
            headerType = HeaderType.Fail,
            icon = R.drawable.ic_fail,
            message = StringValue.StringRaw("恭喜您完成登录\nTTD"),
            countDownText = StringValue.StringRaw("将于 15 秒後返回遊戲登录，<br />若未自動返回，<br />請留意是否收到手機簡訊"),
            buttonHint = StringValue.StringRaw("若手機未收到簡訊，<br />點選 \"重新寄送\" 提交"),
        )
    }
}

@Composable
@Preview
fun PreviewRefreshButton() {
    MegaSDKTheme {
        // The trailing empty lambda is onClick. With isCountingDown false the refresh icon is
        // drawn, and countDown is not shown.
        RefreshButton(isCountingDown = false, countDown = 1) {

        }
    }
}

@Composable
@Preview
fun PreviewResult() {
    MegaSDKTheme {
        // ResultView has no rendering for the TwoButton subtype, so both buttons here go to a
        // branch that draws nothing.
        ResultView(
            ResultViewState.TwoButton(
                headerType = HeaderType.Success,
                message = StringValue.StringRaw("恭喜您完成登录\nTTD"),
                buttonPos = Button(
                    type = ButtonType.Holo,
                    text = StringValue.StringRaw("返回遊戲"),
                    onClick = {}
                ),
                buttonNeg = Button(
                    type = ButtonType.Normal,
                    text = StringValue.StringRaw("返回遊戲"),
                    onClick = {}
                ),
            )
        )
    }
}
