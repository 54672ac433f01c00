package com.pribenia.sdk.ui.composeable.portrait

import androidx.compose.runtime.Composable

/** What a portrait page shows above its content: a big title and a navigation bar. */
interface HeaderContentProvider {
    @Composable
    fun BigTitle()

    /** isFirst: the content is scrolled to its top. */
    @Composable
    fun NavigateBar(isFirst: Boolean)
}
