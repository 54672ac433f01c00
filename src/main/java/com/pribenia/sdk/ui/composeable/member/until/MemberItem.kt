/*
 * Two composables draw a member entry as a rounded, clickable row: an optional 24dp icon, then a
 * bold title resolved against the current Context. LandingMemberItemView sizes to its caller's
 * modifier and switches its background color to a translucent color3 when disabled.
 * PortraitMemberItemView fills the width at a fixed 64dp height and picks either a flat background
 * or a horizontal gradient depending on highlight. Neither holds state, so each recomposition
 * rebuilds the row from the item and flags passed in.
 */
package com.pribenia.sdk.ui.composeable.member.until

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pribenia.sdk.presentation.util.MemberItem
import com.pribenia.sdk.ui.composeable.until.component.BodyMediumText
import com.pribenia.sdk.ui.composeable.until.component.itemBg
import com.pribenia.sdk.ui.composeable.until.component.itemBgBrush
import com.pribenia.sdk.ui.theme.color3
import com.pribenia.sdk.ui.theme.color4
import com.pribenia.sdk.ui.theme.mainColor1

@Composable
internal fun LandingMemberItemView(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 20.dp,
    verticalPadding: Dp = 12.dp,
    enabled: Boolean = true,
    item: MemberItem,
    onClick: () -> Unit
) {
    // LocalContext is a CompositionLocal, so it is read here during composition and then handed to
    // asString to resolve the title.
    val context = LocalContext.current
    // Clip comes before clickable so the touch indication is cut to the 12dp rounded corners. The
    // enabled flag both blocks clicks and chooses the color given to itemBg.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable(enabled = enabled, onClick = { onClick() })
            .itemBg(
                horizontalPadding,
                verticalPadding,
                if (enabled)color4 else color3.copy(alpha = 0.3f)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When iconRes is null, the icon and its 10dp spacer are both skipped, so the title
            // starts at the row's leading edge.
            item.iconRes?.let {
                Image(
                    painterResource(it),
                    null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
            }
            BodyMediumText(
                text = item.title.asString(context),
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
internal fun PortraitMemberItemView(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 16.dp,
    verticalPadding: Dp = 12.dp,
    highlight: Boolean = false,
    enabled: Boolean = true,
    item: MemberItem,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // The two branches share the full width, the 64dp height, the clip and the click handling, and
    // differ only in background. The highlight gradient runs from opaque mainColor1 to the same
    // color at alpha 0. That branch does not pass enabled to the background, so only clicking
    // reflects it.
    Box(
        modifier = if (highlight) {
            modifier
                .fillMaxWidth()
                .height(64.dp)
                .clip(RoundedCornerShape(12.dp))
                .clickable(enabled = enabled, onClick = { onClick() })
                .itemBgBrush(
                    Brush.horizontalGradient(
                        listOf(
                            mainColor1 ,
                            mainColor1.copy(alpha = 0f)
                        )
                    ),
                    mainColor1,
                    horizontalPadding
                )
        } else {
            // Unlike the landing variant, which picks a color itself, this branch passes enabled
            // on to itemBg along with color4.
            modifier
                .fillMaxWidth()
                .height(64.dp)
                .clip(RoundedCornerShape(12.dp))
                .clickable(enabled = enabled, onClick = { onClick() })
                .itemBg(horizontalPadding, color = color4, enabled = enabled)
        },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A highlighted row uses iconResH only. If iconResH is null, no icon is drawn even
            // when iconRes is set.
            val iconRes = if (highlight) item.iconResH else item.iconRes
            iconRes?.let {
                Image(
                    painterResource(it),
                    null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
            }
            // On a highlighted row the title uses the theme's background color; otherwise it uses
            // onSurface.
            BodyMediumText(
                text = item.title.asString(context),
                fontWeight = FontWeight.Bold,
                color = if (highlight) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
