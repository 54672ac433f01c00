/*
 * Turns the policies page's actions into navigator calls. Back pops a page, and each policy entry
 * opens its address from the URL config outside the SDK.
 */
package com.pribenia.sdk.presentation.member.polices

import com.pribenia.sdk.config.Config
import com.pribenia.sdk.presentation.util.Navigator

class MemberPolicesHomeViewModel(private val navigator: Navigator) {
    fun submitAction(action: MemberPolicesHomeAction) {
        when (action) {
            MemberPolicesHomeAction.BACK -> navigator.back()
            MemberPolicesHomeAction.PRIVACY_POLICY -> navigator.openUrl(Config.urlConfig.privacyPolicy)
            MemberPolicesHomeAction.TERMS_OF_SERVICE -> navigator.openUrl(Config.urlConfig.termsOfService)
        }
    }
}
