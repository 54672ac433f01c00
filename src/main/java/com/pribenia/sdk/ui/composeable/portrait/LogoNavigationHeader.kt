/*
 * Builds a portrait header whose navigation bar shows a centered logo and, when enabled, a
 * tappable back icon at the start edge, while the big-title slot draws nothing. Both elements sit
 * in one full-width transparent Box of the configured height, so the back icon overlays the bar's
 * start edge rather than pushing the logo aside.
 */
package com.pribenia.sdk.ui.composeable.portrait

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.pribenia.sdk.R

/**
 * The height applies only to the bar's Box, and the logo keeps its fixed 180 by 50 dp size
 * whatever height is passed.
 */
class LogoNavigationHeader(
    private val height: Dp = 50.dp,
    private val showBack: Boolean = false,
    private val onBack: () -> Unit = {}
) : HeaderContentProvider {
    // Emits no UI, so this header adds nothing in the big-title slot.
    @Composable
    override fun BigTitle() {

    }

    @Composable
    override fun NavigateBar(isFirst: Boolean) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon is composed only when showBack is true, so onBack can fire only then;
            // because it comes before the logo in the Box, the logo draws on top where they
            // overlap.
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
            // Coil loads a local drawable, and the same drawable is the placeholder, so the logo
            // shows before the request completes; FillBounds stretches it to exactly 180 by 50 dp
            // without keeping its aspect ratio.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(R.drawable.ic_logo)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = 180.dp,
                        50.dp
                    )
                    .align(Alignment.Center),
                placeholder = painterResource(id = R.drawable.ic_logo),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
