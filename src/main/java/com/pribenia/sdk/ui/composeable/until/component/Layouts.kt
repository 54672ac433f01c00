/*
 * Provides page and item layout helpers: a full-screen scrolling column, padded page columns, and
 * modifiers that give list items a fill, an optional rounded border and inner padding. In both
 * modifiers the background comes before padding, so the colour also fills the padded area.
 */
package com.pribenia.sdk.ui.composeable.until.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pribenia.sdk.ui.theme.color4

/** A full-screen surface whose content scrolls vertically. */
@Composable
fun MegaSurfaceLazyColumn(content: @Composable ColumnScope.() -> Unit) {
    // This is a Column with verticalScroll, so every child is composed at once rather than lazily.
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        // The scroll state is remembered inside, so callers can neither read nor move it.
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), content = content)
    }
}

/** The padded content column of a landscape page. */
@Composable
fun LandingColumn(verticalPadding: Dp = 12.dp, content: @Composable ColumnScope.() -> Unit) {
    // Uses 40 dp at the sides. Top and bottom padding default to 12 dp and can be set per page.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp, vertical = verticalPadding),
        content = content
    )
}

/**
 * Like LandingColumn but with no vertical padding, and the side padding can be set (40 dp by
 * default).
 */
@Composable
fun NormalColumn(horizontalPadding: Dp = 40.dp, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding), content = content)
}

/** An item's background (faded when disabled) and inner padding. */
fun Modifier.itemBg(
    horizontalPadding: Dp = 16.dp,
    verticalPadding: Dp = 12.dp,
    color: Color = color4,
    enabled: Boolean = true,
): Modifier = background(if (enabled) color else color.copy(alpha = 0.3f))
    .padding(horizontal = horizontalPadding, vertical = verticalPadding)

/** A highlighted item: a gradient fill, a border in color, and inner padding. */
fun Modifier.itemBgBrush(brush: Brush, color: Color, horizontalPadding: Dp = 16.dp): Modifier =
    background(brush)
        .border(1.dp, color, RoundedCornerShape(12.dp))
        .padding(horizontal = horizontalPadding)
