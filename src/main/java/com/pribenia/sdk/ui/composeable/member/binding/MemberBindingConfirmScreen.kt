/*
 * Draws the binding-confirm view in a portrait or landscape layout chosen by isPortrait, passing
 * the view model's state and sending each action to submitAction.
 */
package com.pribenia.sdk.ui.composeable.member.binding

import androidx.compose.runtime.Composable
import com.pribenia.sdk.presentation.util.binding.BindingAccountConfirmViewModel
import com.pribenia.sdk.ui.composeable.until.isPortrait

@Composable
internal fun BindingConfirmScreen(viewModel: BindingAccountConfirmViewModel) {
    if (isPortrait()) {
        PortraitMemberBindingConfirmView(viewModel.state) {
            viewModel.submitAction(it)
        }
    } else {
        LandingMemberBindingConfirmView(viewModel.state) {
            viewModel.submitAction(it)
        }
    }
}
