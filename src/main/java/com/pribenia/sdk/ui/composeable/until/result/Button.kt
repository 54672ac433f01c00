package com.pribenia.sdk.ui.composeable.until.result

import com.pribenia.sdk.presentation.util.StringValue

enum class ButtonType {
    Normal,
    Holo,
    Neg,
}

/** A result page's button: its style, label, whether it is enabled, and what it does. */
data class Button(
    val type: ButtonType,
    val text: StringValue,
    val isEnable: Boolean = true,
    val onClick: () -> Unit,
)
