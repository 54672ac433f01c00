/*
 * Adds one countdown item to a lazy list: when invoked with a LazyListScope, it registers a single
 * item whose content builds PortraitCountDownItemContent from the same fields and calls it with
 * that item's scope.
 */
package com.pribenia.sdk.ui.composeable.until.result

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.pribenia.sdk.presentation.util.StringValue

internal class PortraitCountDownListBlock(
    private val icon: Int?,
    private val message: StringValue,
    private val context: Context,
    private val countDownText: StringValue,
    private val buttonHint: StringValue,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Each call adds another item, so invoking the block twice on one list shows the content
        // twice.
        lazyColumn.item {
            PortraitCountDownItemContent(
                icon = icon,
                message = message,
                context = context,
                countDownText = countDownText,
                buttonHint = buttonHint
            ).invoke(scope = this)
        }
    }
}
