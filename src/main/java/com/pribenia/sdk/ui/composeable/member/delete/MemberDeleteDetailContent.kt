/*
 * Supplies a column-scoped composable that shows the detail message string resource, with fixed
 * spacing above and below it.
 */
package com.pribenia.sdk.ui.composeable.member.delete

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pribenia.sdk.R
import com.pribenia.sdk.ui.composeable.until.component.DisplayText

/**
 * This is a ColumnScope receiver lambda, so it can only be invoked inside a Column; the 20dp
 * spacer sits above the text and the 30dp spacer below it.
 */
internal val MemberDeleteDetailContent: @Composable ColumnScope.() -> Unit = {

    Spacer(Modifier.height(20.dp))
    DisplayText(text = stringResource(R.string.delete_account_message_detail_text))
    Spacer(Modifier.height(30.dp))
}
