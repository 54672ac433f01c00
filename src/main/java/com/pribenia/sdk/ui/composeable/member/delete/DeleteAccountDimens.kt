/*
 * Fixed spacing and icon sizes in dp for the delete-account screen.
 */
package com.pribenia.sdk.ui.composeable.member.delete

import androidx.compose.ui.unit.dp

internal object DeleteAccountDimens {
    val HORIZONTAL_PADDING = 20.dp
    val VERTICAL_PADDING = 16.dp
    val BUTTON_SPACING = 12.dp
    val WARNING_ICON_SIZE_LANDSCAPE = 33.dp
}
