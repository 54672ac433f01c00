/*
 * Describes each screen's header as a sealed hierarchy in which every variant states whether a
 * back control shows and which string resource titles it. Empty, Success and Fail are fixed
 * singletons. Member and login headers are data classes whose defaults a caller can override per
 * instance, and two instances with equal fields compare equal. Because the hierarchy is sealed, a
 * `when` over HeaderType can cover every case without an else branch.
 */
package com.pribenia.sdk.ui.composeable.until.component

import com.pribenia.sdk.R
import kotlinx.serialization.Serializable

/**
 * Marked for kotlinx.serialization, so header values can be encoded and decoded through the sealed
 * hierarchy.
 */
@Serializable
sealed class HeaderType {
    abstract val showBack: Boolean
    /**
     * Android string resource id; zero here means the variant supplies no title resource.
     */
    abstract val titleResId: Int

    @Serializable
    data object Empty : HeaderType() {
        override val showBack = false
        override val titleResId = 0
    }

    @Serializable
    data object Success : HeaderType() {
        override val showBack = false
        override val titleResId = R.string.result_success_title
    }

    @Serializable
    data object Fail : HeaderType() {
        override val showBack = false
        override val titleResId = R.string.result_fail_title
    }

    /**
     * Groups the account screens so a caller can match every member header with one `is
     * MemberHeaderType` check.
     */
    sealed class MemberHeaderType: HeaderType() {

        @Serializable
        data class Root(
            override val showBack: Boolean = true,
            override val titleResId: Int = R.string.member_title_text
        ): MemberHeaderType()

        @Serializable
        data class Change(
            override val showBack: Boolean = true,
            override val titleResId: Int = R.string.change_password_title_text
        ): MemberHeaderType()

        @Serializable
        data class Binding(
            override val showBack: Boolean = true,
            override val titleResId: Int = R.string.binding_title_text
        ): MemberHeaderType()

        @Serializable
        data class Privacy(
            override val showBack: Boolean = true,
            override val titleResId: Int = R.string.member_privacy_btn
        ): MemberHeaderType()

        /**
         * Unlike the other member headers, Delete defaults to hiding the back control.
         */
        @Serializable
        data class Delete(
            override val showBack: Boolean = false,
            override val titleResId: Int = R.string.delete_account_title_text
        ): MemberHeaderType()
    }

    /**
     * Groups the sign-in screens so one `is LoginHeaderType` check covers them all.
     */
    sealed class LoginHeaderType: HeaderType() {
        @Serializable
        data class Mega(
            override val showBack: Boolean = true,
            override val titleResId: Int = 0
        ): LoginHeaderType()

        @Serializable
        data class Register(
            override val showBack: Boolean = true,
            override val titleResId: Int = R.string.register_title_text
        ):LoginHeaderType()

        @Serializable
        data class ResetPassword(
            override val showBack: Boolean = true,
            override val titleResId: Int = R.string.reset_password_title_text
        ):LoginHeaderType()

        @Serializable
        data class Guest(
            override val showBack: Boolean = true,
            override val titleResId: Int = R.string.login_guest_btn
        ):LoginHeaderType()

        @Serializable
        data class TermUser(
            override val showBack: Boolean = true,
            override val titleResId: Int = R.string.term_user_title_text
        ):LoginHeaderType()

        @Serializable
        data class PrivacyPolicy(
            override val showBack: Boolean = true,
            override val titleResId: Int = R.string.privacy_policy_title_text
        ):LoginHeaderType()
    }
}
