/*
 * Draws the fixed-height header bar of landscape pages. Taps on its title or its back icon are
 * reported through one callback as a HeaderAction.
 */
package com.pribenia.sdk.ui.composeable.until.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pribenia.sdk.R

/**
 * What the caller's onAction receives, which is either a tap on the back icon or a tap on the
 * title.
 */
enum class HeaderAction {
    BackAction,
    TitleClickAction,
}

/** The landscape header bar: the header type's title, and a back button when it shows one. */
@Composable
fun LandingHeader(headerType: HeaderType, onAction: (HeaderAction) -> Unit = {}) {
    // The title and the back icon share this 50 dp box, with the title centred and the icon pinned
    // to the start edge.
    Box(modifier = Modifier.fillMaxWidth().height(50.dp)) {
        // A titleResId of 0 is never a valid resource id, so the title text is skipped rather than
        // looked up.
        if (headerType.titleResId != 0) {
            LabelMediumText(
                modifier = Modifier.align(Alignment.Center).clickable { onAction(HeaderAction.TitleClickAction) },
                text = stringResource(headerType.titleResId)
            )
        }
        if (headerType.showBack) {
            Image(
                painter = painterResource(id = R.drawable.btn_back_p),
                contentDescription = stringResource(R.string.common_back_btn),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .clickable { onAction(HeaderAction.BackAction) }
            )
        }
    }
}
