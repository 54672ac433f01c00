package com.pribenia.sdk.presentation.util

import com.pribenia.sdk.ui.composeable.until.component.HeaderType

/** What the state holders ask of the SDK's Activity. */
interface Navigator {
    /** Shows page on top of the current one. */
    fun open(page: HeaderType)

    /** Returns to the previous page; on the first page, leaves. */
    fun back()

    /** Leaves the SDK and returns to the game. */
    fun exit()

    /** Opens a web page outside the SDK. */
    fun openUrl(url: String)
}
