/*
 * Each entry carries a title resource and an icon. Only BINDING_ACCOUNT sets a highlighted icon;
 * the others get null for iconResH through the constructor default. MemberRootViewModel maps each
 * entry to the page or URL it opens.
 */
package com.pribenia.sdk.presentation.util

import com.pribenia.sdk.R

/** The member centre's entries, in display order. */
enum class MemberMethod(
    override val title: StringValue,
    override val iconRes: Int?,
    override val iconResH: Int? = null,
) : MemberItem {
    BINDING_ACCOUNT(
        StringValue.StringResource(R.string.member_binding_btn),
        R.drawable.ic_member_binding,
        R.drawable.ic_member_binding_h
    ),
    SERVICE(StringValue.StringResource(R.string.member_service_btn), R.drawable.ic_member_service),
    PRIVACY(StringValue.StringResource(R.string.member_privacy_btn), R.drawable.ic_member_privacy),
    DELETE_ACCOUNT(StringValue.StringResource(R.string.member_delete_btn), R.drawable.ic_member_delete),
}
