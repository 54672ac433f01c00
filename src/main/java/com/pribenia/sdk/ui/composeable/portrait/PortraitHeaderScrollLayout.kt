/*
 * Lays out a portrait page in which the header's bar sits outside the scrolled column, so it stays
 * in place while the big title and the caller's content scroll beneath it. One remembered scroll
 * state both drives the inner column and tells the bar whether the page is at its top. Side
 * padding is applied after verticalScroll, so it belongs to the scrolled content.
 */
package com.pribenia.sdk.ui.composeable.portrait

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pribenia.sdk.presentation.util.StringValue

/** A portrait page: the header's bar stays on top, its big title and the content scroll. */
@Composable
fun PortraitHeaderScrollLayout(header: HeaderContentProvider, content: @Composable ColumnScope.() -> Unit) {
    val scrollState = rememberScrollState()
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column {
            // Reading scrollState.value during composition makes the bar recompose as the page
            // scrolls. isFirst is true only at offset 0 and becomes false after a scroll of a
            // single pixel.
            header.NavigateBar(isFirst = scrollState.value == 0)
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).padding(horizontal = 20.dp)
            ) {
                header.BigTitle()
                content()
            }
        }
    }
}

/** A bar with only a title and an optional back button. */
fun TextHeader(title: StringValue, showBack: Boolean = false, onBack: () -> Unit = {}): HeaderContentProvider =
    OnlyTextNavigateBarHeader(title = title, showBack = showBack, onBack = onBack)
