/*
 * Backs the binding list and the MEGA binding form. The list's state starts from the saved login
 * and is filled when fetchCheckToken answers in init. Binding a social provider signs in through
 * SocialSignIn, then sends the e-mail and id token to the server; binding MEGA opens the form page
 * instead. The form's confirm sends the account and password and goes back on success. Both keep
 * server refusals as raw text in message for the view to show.
 */
package com.pribenia.sdk.presentation.util.binding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pribenia.sdk.R
import com.pribenia.sdk.config.Config
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.domain.repositories.AccountRepository
import com.pribenia.sdk.presentation.member.root.memberStatus
import com.pribenia.sdk.presentation.util.Navigator
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.presentation.util.StringValue
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import stub.SocialSignIn

/** The binding list: loads the bound accounts from the server and binds the chosen provider. */
class BindingAccountViewModel(
    private val repository: AccountRepository,
    private val navigator: Navigator,
    private val scope: CoroutineScope,
) {
    /**
     * Seeded synchronously from the saved login so the member header is right before any call
     * answers; bindingOAuths stays empty until the check-token call answers.
     */
    var state by mutableStateOf(BindingAccountViewState(memberStatus(repository.getLoginResult())))
        private set

    init {
        // Runs once for each new view model. On success the server's binds list fills the list; on
        // error the message shows and the list stays as it was.
        scope.launch {
            when (val result = repository.fetchCheckToken().first()) {
                is Result.Success -> state = state.copy(bindingOAuths = result.data.binds)
                is Result.Error -> state = state.copy(message = StringValue.StringRaw(result.message))
            }
        }
    }

    fun submitAction(action: BindingAccountViewAction) {
        when (action) {
            BindingAccountViewAction.OnBackClick -> navigator.back()
            is BindingAccountViewAction.OnBindClick -> when (action.type) {
                OAuthType.MEGA -> navigator.open(HeaderType.LoginHeaderType.Mega())
                else -> bindSignedIn(action.type)
            }
        }
    }

    private fun bindSignedIn(type: OAuthType) {
        // signIn runs synchronously, before any coroutine starts. A null account shows the
        // sign-in-failed text and sends nothing to the server.
        val account = SocialSignIn.signIn(type)
            ?: return run { state = state.copy(message = StringValue.StringResource(R.string.binding_sign_in_failed)) }
        scope.launch {
            // A success also clears any earlier message, so an old refusal is not left beside the
            // new list.
            when (val result = repository.fetchBindAccount(type, Config.unityConfig.clientID, account.email, account.idToken).first()) {
                is Result.Success -> state = state.copy(bindingOAuths = result.data.binds, message = StringValue.Empty)
                is Result.Error -> state = state.copy(message = StringValue.StringRaw(result.message))
            }
        }
    }
}

/** The MEGA account form: binds it through the server and returns to the list on success. */
class BindingAccountConfirmViewModel(
    private val repository: AccountRepository,
    private val navigator: Navigator,
    private val scope: CoroutineScope,
) {
    /**
     * Only MEGA is bound here: the state starts with MEGA, and later copies change only message.
     */
    var state by mutableStateOf(BindingAccountConfirmViewState(oAuthType = OAuthType.MEGA))
        private set

    fun submitAction(action: BindingAccountConfirmViewAction) {
        when (action) {
            BindingAccountConfirmViewAction.OnBackClick -> navigator.back()
            is BindingAccountConfirmViewAction.OnConfirmClick -> scope.launch {
                val result = repository.fetchBindAccount(state.oAuthType, Config.unityConfig.clientID, action.account, action.password).first()
                when (result) {
                    is Result.Success -> navigator.back()
                    is Result.Error -> state = state.copy(message = StringValue.StringRaw(result.message))
                }
            }
        }
    }
}
