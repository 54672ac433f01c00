/*
 * Builds a portrait header whose navigation bar shows a centered text title and, optionally, a
 * tappable back icon at the start edge, inside a full-width transparent Box of the given height.
 * The big-title slot draws nothing. The title is a StringValue turned into text with the current
 * Context each time the bar composes.
 */
package com.pribenia.sdk.ui.composeable.portrait

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pribenia.sdk.R
import com.pribenia.sdk.presentation.util.StringValue
import com.pribenia.sdk.ui.composeable.until.component.LabelMediumText

/**
 * Only title lacks a default; otherwise the header is 50 dp tall with no back icon and a callback
 * that does nothing.
 */
class OnlyTextNavigateBarHeader(
    private val height: Dp = 50.dp,
    private val title: StringValue,
    private val showBack: Boolean = false,
    private val onBack: () -> Unit = {}
) : HeaderContentProvider {
    // Emits no UI, so this header adds nothing in the big-title slot.
    @Composable
    override fun BigTitle() {

    }

    @Composable
    override fun NavigateBar(isFirst:Boolean) {
        // The Context comes from the composition and is needed only to resolve the title text
        // below.
        val context = LocalContext.current
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            // The title is composed before the back icon, so where a long title reaches the start
            // edge the icon draws over it.
            LabelMediumText(
                modifier = Modifier.align(Alignment.Center),
                title.asString(context)
            )
            // The icon, and with it any onBack call, exists only when showBack is true.
            if (showBack) {
                Image(
                    painter = painterResource(id = R.drawable.btn_back_p),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .clickable { onBack() }
                )
            }
        }
    }

}
