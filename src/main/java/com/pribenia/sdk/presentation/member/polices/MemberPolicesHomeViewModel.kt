package com.pribenia.sdk.presentation.member.polices

class MemberPolicesHomeViewModel {
    fun submitAction(action: MemberPolicesHomeAction) {
        TODO("The start: the SDK's Activity, the member centre, privacy pages and account deletion")
    }
}
