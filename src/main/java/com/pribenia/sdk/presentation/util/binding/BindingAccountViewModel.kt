package com.pribenia.sdk.presentation.util.binding

class BindingAccountViewModel {
    val state: BindingAccountViewState
        get() = TODO("Account binding: the binding list, the MEGA confirm page, and Google / Facebook sign-in")

    fun submitAction(action: BindingAccountViewAction) {
        TODO("Account binding: the binding list, the MEGA confirm page, and Google / Facebook sign-in")
    }
}

class BindingAccountConfirmViewModel {
    val state: BindingAccountConfirmViewState
        get() = TODO("Account binding: the binding list, the MEGA confirm page, and Google / Facebook sign-in")

    fun submitAction(action: BindingAccountConfirmViewAction) {
        TODO("Account binding: the binding list, the MEGA confirm page, and Google / Facebook sign-in")
    }
}
