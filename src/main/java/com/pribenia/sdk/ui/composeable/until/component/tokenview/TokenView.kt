package com.pribenia.sdk.ui.composeable.until.component.tokenview

import androidx.compose.runtime.Composable
import com.pribenia.sdk.presentation.util.TokenType

@Composable
fun TokenView(
    tokenType: Int = 0,
    onTokenChange: (String, TokenType) -> Unit,
    onTokenSend: () -> Unit = {},
    onTokenCancel: () -> Unit = {},
) {
    TODO("Register, reset / change password, the result pages, and the captcha TokenView")
}
