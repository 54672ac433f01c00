/*
 * A single shared callback whose invoke has an empty body.
 */
package com.pribenia.sdk.ui.composeable.member.root

private object MemberRootViewPlaceholder : () -> Unit {
    override fun invoke() {
    }

}
