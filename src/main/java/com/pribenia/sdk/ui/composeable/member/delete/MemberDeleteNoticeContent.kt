/*
 * Supplies a column-scoped composable that renders the notice string resource as medium body text
 * in the theme colour color4.
 */
package com.pribenia.sdk.ui.composeable.member.delete

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pribenia.sdk.R
import com.pribenia.sdk.ui.composeable.until.component.BodyMediumText
import com.pribenia.sdk.ui.theme.color4

/**
 * This is a ColumnScope receiver lambda, so callers invoke it inside a Column; the 10dp vertical
 * padding is applied to the text itself, not added as separate spacers.
 */
internal val MemberDeleteNoticeContent: @Composable ColumnScope.() -> Unit = {
    BodyMediumText(
        modifier = Modifier.padding(vertical = 10.dp),
        text = stringResource(R.string.delete_account_notice_text),
        color = color4,
    )
}
