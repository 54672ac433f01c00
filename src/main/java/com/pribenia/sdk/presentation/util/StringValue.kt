package com.pribenia.sdk.presentation.util

import android.content.Context
import androidx.annotation.StringRes

/** A text that is either a string resource (with format arguments) or a raw string. */
sealed class StringValue {
    class StringResource(@StringRes val resId: Int, vararg val args: Any) : StringValue()

    data class StringRaw(val text: String) : StringValue()

    data object Empty : StringValue()

    fun asString(context: Context): String = when (this) {
        is StringResource -> context.getString(resId, *args)
        is StringRaw -> text
        Empty -> ""
    }
}
