package com.pribenia.sdk.presentation.util

import androidx.annotation.DrawableRes

/** An entry of a member list: its title, its icon, and the icon it shows when highlighted. */
interface MemberItem {
    val title: StringValue

    @get:DrawableRes
    val iconRes: Int?
        get() = null

    @get:DrawableRes
    val iconResH: Int?
        get() = null
}
