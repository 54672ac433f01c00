/*
 * Adds one normal result item to a lazy list: invoked with a LazyListScope, it registers a single
 * item that builds PortraitNormalItemContent from its fields.
 */
package com.pribenia.sdk.ui.composeable.until.result

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.pribenia.sdk.presentation.util.StringValue

internal class PortraitNormalListBlock(
    private val icon: Int?,
    private val message: StringValue,
    private val context: Context,
    private val buttonPos: Button?,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Each call adds another item, so the block should run once per list.
        lazyColumn.item {
            PortraitNormalItemContent(
                icon = icon,
                message = message,
                context = context,
                buttonPos = buttonPos
            ).invoke(scope = this)
        }

    }
}
