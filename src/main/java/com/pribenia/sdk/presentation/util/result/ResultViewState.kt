/*
 * Lists the kinds of result page a view model can show in place of its form, and the view picks
 * its layout by subtype. The data-class kinds carry a header, a message and buttons.
 * CountDownInText also carries a countdown length and the action run when the countdown ends.
 * Because it holds a lambda, two otherwise equal CountDownInText values compare equal only if they
 * share the same lambda instance.
 */
package com.pribenia.sdk.presentation.util.result

import com.pribenia.sdk.presentation.util.StringValue
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import com.pribenia.sdk.ui.composeable.until.result.Button

/** What a result page shows. */
sealed class ResultViewState {
    data object CountDown : ResultViewState()

    /** countDownText is formatted with the seconds left; countDownAction runs at zero. */
    data class CountDownInText(
        val headerType: HeaderType,
        val iconRes: Int?,
        val message: StringValue,
        val countDownText: StringValue,
        val bottomHint: StringValue,
        val countDown: Int,
        val countDownAction: () -> Unit,
    ) : ResultViewState()

    data object CountDownInTextWithButton : ResultViewState()

    data class OneMessage(
        val headerType: HeaderType,
        val iconRes: Int?,
        val message: StringValue,
        val buttonPos: Button?,
    ) : ResultViewState()

    data class TwoButton(
        val headerType: HeaderType,
        val message: StringValue,
        val buttonPos: Button?,
        val buttonNeg: Button?,
    ) : ResultViewState()
}
