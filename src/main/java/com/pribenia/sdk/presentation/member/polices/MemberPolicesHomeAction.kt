/*
 * The three actions the policies page can send to its view model.
 */
package com.pribenia.sdk.presentation.member.polices

enum class MemberPolicesHomeAction {
    BACK,
    PRIVACY_POLICY,
    TERMS_OF_SERVICE,
}
