/*
 * Holds the state behind the register and password forms. Each submitAction turns a view action
 * into either a navigator call or a repository call launched in the shared scope. For a repository
 * call it reads only the first value the flow emits and writes the outcome into result. The
 * activity shows result in place of the form while result is non-null, so setting it swaps the
 * page and clearing it brings the form back. Every refusal goes through showFailure in the base
 * class.
 */
package com.pribenia.sdk.presentation.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pribenia.sdk.R
import com.pribenia.sdk.config.Config
import com.pribenia.sdk.data.datasource.remote.Result
import com.pribenia.sdk.domain.repositories.AccountRepository
import com.pribenia.sdk.presentation.util.Navigator
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.presentation.util.StringValue
import com.pribenia.sdk.presentation.util.TokenType
import com.pribenia.sdk.presentation.util.result.ResultViewState
import com.pribenia.sdk.ui.composeable.login.until.PasswordVerifyViewAction
import com.pribenia.sdk.ui.composeable.login.until.RegisterVerifyViewAction
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import com.pribenia.sdk.ui.composeable.until.result.Button
import com.pribenia.sdk.ui.composeable.until.result.ButtonType
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** A form page that shows result in its place once a call has answered; null shows the form. */
abstract class VerifyViewModel(protected val navigator: Navigator, protected val scope: CoroutineScope) {
    /**
     * Compose state: writing it recomposes the page that reads it, and only this class and its
     * subclasses can set it.
     */
    var result by mutableStateOf<ResultViewState?>(null)
        protected set

    /** The server's refusal, with a button back to the form. */
    protected fun showFailure(error: Result.Error) {
        // The back button clears result instead of navigating, so the same page shows the form
        // again for another try.
        result = ResultViewState.OneMessage(
            HeaderType.Fail, R.drawable.ic_fail, StringValue.StringRaw(error.message),
            Button(ButtonType.Normal, StringValue.StringResource(R.string.common_back_btn)) { result = null }
        )
    }
}

/** Register: creates a MEGA account; success signs it in and offers the way back to the game. */
class RegisterViewModel(private val repository: AccountRepository, navigator: Navigator, scope: CoroutineScope) :
    VerifyViewModel(navigator, scope) {

    /**
     * Back leaves through the navigator. Registering always uses the MEGA provider and the
     * configured client id, and success offers a button that exits the SDK.
     */
    fun submitAction(action: RegisterVerifyViewAction) {
        when (action) {
            RegisterVerifyViewAction.OnBackAction -> navigator.back()
            is RegisterVerifyViewAction.OnRegisterAction -> scope.launch {
                when (val answer = repository.fetchRegister(
                    OAuthType.MEGA, Config.unityConfig.clientID, action.account, action.password, action.passwordType, action.token
                ).first()) {
                    is Result.Success -> result = ResultViewState.OneMessage(
                        HeaderType.Success, R.drawable.ic_success, StringValue.StringResource(R.string.register_success_text),
                        Button(ButtonType.Holo, StringValue.StringResource(R.string.common_back_to_game)) { navigator.exit() }
                    )
                    is Result.Error -> showFailure(answer)
                }
            }
        }
    }
}

/** Reset or change password: sends a code to the e-mail, then sets the new password with it. */
class PasswordViewModel(private val repository: AccountRepository, navigator: Navigator, scope: CoroutineScope) :
    VerifyViewModel(navigator, scope) {

    fun submitAction(action: PasswordVerifyViewAction) {
        when (action) {
            PasswordVerifyViewAction.OnBackAction -> navigator.back()
            is PasswordVerifyViewAction.OnSendVerifyCodeAction -> scope.launch {
                // The language comes from the device's default locale at send time, the platform
                // comes from the config, and the captcha kind is always CF.
                val answer = repository.fetchSendVerifyEmail(
                    action.email, Config.language(Locale.getDefault()), Config.unityConfig.platform, TokenType.CF, action.token
                ).first()
                // A successful send changes nothing on screen; only an error replaces the form.
                if (answer is Result.Error) showFailure(answer)
            }
            is PasswordVerifyViewAction.OnAction -> scope.launch {
                // On success it shows a countdown page of COUNT_DOWN (5) seconds whose action goes
                // back one page.
                when (val answer = repository.fetchResetPassword(action.verifyCode, action.password, action.tokenType, action.token).first()) {
                    is Result.Success -> result = ResultViewState.CountDownInText(
                        HeaderType.Success, R.drawable.ic_success, StringValue.StringResource(R.string.reset_password_success_text),
                        StringValue.StringResource(R.string.reset_password_count_down_text), StringValue.Empty, COUNT_DOWN
                    ) { navigator.back() }
                    is Result.Error -> showFailure(answer)
                }
            }
            is PasswordVerifyViewAction.OnConfirmAction -> {}
        }
    }

    private companion object {
        /**
         * Seconds the reset-success page counts down before it goes back.
         */
        const val COUNT_DOWN = 5
    }
}
