/*
 * Builds two account forms: a password form that needs an emailed verification code, and a
 * registration form. Each public entry point picks a portrait or landscape layout with
 * isPortrait(), and each layout creates its own state through rememberInputState and
 * rememberTokenState. Derived boolean states turn that state into enable flags for the buttons.
 * User intent leaves only through the onAction callback as PasswordVerifyViewAction or
 * RegisterVerifyViewAction values. In the password flow, TokenView must first supply a non-empty
 * token before a code can be sent, and sending clears the token, so a new one is needed before
 * confirming.
 */
package com.pribenia.sdk.ui.composeable.login.until

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

import com.pribenia.sdk.R
import com.pribenia.sdk.presentation.util.Patterns
import com.pribenia.sdk.presentation.util.StringValue
import com.pribenia.sdk.presentation.util.TokenType
import com.pribenia.sdk.ui.composeable.portrait.PortraitHeaderScrollLayout
import com.pribenia.sdk.ui.composeable.portrait.TextHeader
import com.pribenia.sdk.ui.composeable.until.isPortrait
import com.pribenia.sdk.ui.composeable.until.component.NormalButton
import com.pribenia.sdk.ui.composeable.until.component.LandingColumn
import com.pribenia.sdk.ui.composeable.until.component.MegaSurfaceLazyColumn
import com.pribenia.sdk.ui.composeable.until.component.LandingHeader
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import com.pribenia.sdk.ui.composeable.until.component.CommonInputField
import com.pribenia.sdk.ui.composeable.until.component.InputAccountEditText
import com.pribenia.sdk.ui.composeable.until.component.InputPasswordEditText
import com.pribenia.sdk.ui.composeable.until.component.PasswordConfirmEditText
import com.pribenia.sdk.ui.composeable.until.component.tokenview.TokenView

/**
 * Chooses between the two layouts on each composition and passes the same arguments to both. All
 * state is remembered inside the chosen branch, so remembered input in one branch is not carried
 * into the other.
 */
@Composable
fun PasswordVerifyView(
    headerType: HeaderType,
    sendBtnText: String,
    userEmail: String = "",
    onAction: (PasswordVerifyViewAction) -> Unit
) {
    if (isPortrait()) {
        PortraitPasswordVerifyView(headerType, sendBtnText, userEmail, onAction)
    } else {
        LandingPasswordVerifyView(headerType, sendBtnText, userEmail, onAction)
    }
}

/**
 * Landscape layout. The header back action is forwarded as OnBackAction, and the form below holds
 * the state for the email, verification code, password pair, token and resend cooldown.
 */
@Composable
fun LandingPasswordVerifyView(
    headerType: HeaderType,
    sendBtnText: String,
    userEmail: String = "",
    onAction: (PasswordVerifyViewAction) -> Unit
) {
    MegaSurfaceLazyColumn {
        LandingHeader(
            headerType = headerType,
            onAction = { onAction(PasswordVerifyViewAction.OnBackAction) }
        )

        LandingColumn {
            // The token starts as an empty string and the type as TokenType.CF. Only TokenView's
            // onTokenChange or a code send changes them.
            val (token, tokenType) = rememberTokenState()
            val (email, isEmailValid) = rememberInputState(validator = ::isValidEmail)
            // A caller-supplied email is written into the email state on every composition. The
            // account field is then not shown (see below), so the user cannot edit it.
            if (userEmail.isNotBlank()) {
                email.value = userEmail
            }
            val (password, isPasswordValid) = rememberInputState(validator = ::isValidPassword)
            // Valid only when the text equals the current password and also matches
            // Patterns.password, which is the same rule as isValidConfirmPassword. The derived
            // state reads password.value, so it recomputes when either field changes. For example,
            // a confirm that differs from the password by one character is invalid whatever the
            // pattern says.
            val (confirmPassword, isConfirmPasswordValid) = rememberInputState(
                validator = {
                    it == password.value && Patterns.password.matcher(
                        it
                    ).matches()
                })
            val verifyCode = remember { mutableStateOf("") }
            // Seconds left before another code can be sent. 0 means no cooldown, and each send
            // sets it to 60.
            val countdown = remember { mutableIntStateOf(0) }
            // True once the code holds any non-whitespace character. An empty string or "   "
            // counts as invalid.
            val isVerifyCodeValid: State<Boolean> = remember(verifyCode.value) {
                derivedStateOf { verifyCode.value.isNotBlank() }
            }
            // False until the first send. Nothing in this function sets it back to false, so the
            // password fields stay visible after that.
            val showInputGroup = remember { mutableStateOf(false) }
            // A counter passed to TokenView as its tokenType. It starts at 0 and goes up by one on
            // each code send, so TokenView receives a changed value after every send.
            val lastTokenType = remember { mutableIntStateOf(0) }
            // Counts the resend cooldown down once per second.
            LaunchedEffect(countdown.intValue) {
                // The effect is keyed on the countdown value, so each decrement relaunches it.
                // Either way the value drops by one per second, for example 60, 59, and on down to
                // 0. At 0 the loop exits and nothing more runs until the next send sets 60.
                while (countdown.intValue > 0) {
                    delay(1000L)
                    countdown.intValue -= 1
                }
            }
            // Confirm needs all five conditions. The first failing check returns false, so an
            // empty token disables the button even when every field is valid.
            val canConfirm = remember {
                derivedStateOf {
                    when {
                        token.value.isEmpty() -> false
                        !isEmailValid.value -> false
                        !isPasswordValid.value -> false
                        !isConfirmPasswordValid.value -> false
                        !isVerifyCodeValid.value -> false
                        else -> true
                    }
                }
            }
            // Sending a code needs only a token, no running cooldown and a valid email. The
            // password fields are not checked. While the countdown is 12, for example, the button
            // is disabled.
            val canSendVerifyCode = remember {
                derivedStateOf {
                    when {
                        token.value.isEmpty() -> false
                        countdown.intValue > 0 -> false
                        !isEmailValid.value -> false
                        else -> true
                    }
                }
            }

            // The account field appears only when no email was passed in.
            if (userEmail.isBlank()) {
                AccountInput(
                    accountState = email,
                    isAccountValid = isEmailValid
                )
            }

            // The send handler emits the action with the current email and token before clearing
            // the token. The cleared token disables both buttons until TokenView supplies a new
            // one. The handler then bumps lastTokenType, starts the 60-second cooldown and reveals
            // the password fields. Reordering these steps would send an empty token.
            VerificationCodeInput(
                verifyCode = verifyCode,
                enableSendVerifyCode = canSendVerifyCode.value,
                isVerifyCodeValid = isVerifyCodeValid.value,
                secondsLeft = countdown.intValue,
                onVerifyCodeChanged = { verifyCode.value = it },
                onClickVerifySend = {
                    onAction(PasswordVerifyViewAction.OnSendVerifyCodeAction(email.value, token.value))
                    token.value = ""
                    tokenType.value = TokenType.CF
                    lastTokenType.intValue += 1
                    countdown.intValue = 60
                    showInputGroup.value = true
                }
            )

            // The password fields fade and expand in after the first send, and reverse if
            // showInputGroup becomes false.
            AnimatedVisibility(
                visible = showInputGroup.value,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                PasswordInputs(
                    passwordState = password,
                    isPasswordValid = isPasswordValid,
                    confirmPasswordState = confirmPassword,
                    isConfirmPasswordValid = isConfirmPasswordValid
                )
            }

            // The token callback is remembered against the two state objects, so TokenView
            // receives the same lambda across recompositions. The callback overwrites both the
            // token and its type.
            TokenView(
                tokenType = lastTokenType.intValue,
                onTokenChange = remember(token, tokenType) {
                    { newToken, newTokenType ->
                        token.value = newToken
                        tokenType.value = newTokenType
                    }
                }
            )

            // OnAction carries the password, code, token and token type. The email is not part of
            // this action; it went out earlier in OnSendVerifyCodeAction.
            ActionButton(
                enabled = canConfirm.value,
                sendBtnText = sendBtnText,
                onClick = {
                    onAction(
                        PasswordVerifyViewAction.OnAction(
                            password.value,
                            verifyCode.value,
                            token.value,
                            tokenType.value
                        )
                    )
                }
            )
        }
    }
}

/**
 * Portrait layout with the same state, validation and button gating as the landscape one, placed
 * under a TextHeader. The header title comes from headerType.titleResId and the back arrow follows
 * headerType.showBack.
 */
@Composable
fun PortraitPasswordVerifyView(
    headerType: HeaderType,
    sendBtnText: String,
    userEmail: String = "",
    onAction: (PasswordVerifyViewAction) -> Unit
) {
    // The back callback is remembered against onAction, so a new lambda is built only when the
    // caller's handler changes.
    PortraitHeaderScrollLayout(
        header = TextHeader(
            title = StringValue.StringResource(headerType.titleResId),
            showBack = headerType.showBack,
            onBack = remember(onAction) { { onAction(PasswordVerifyViewAction.OnBackAction) } }
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This mirrors the landscape form line for line. Any change to validation, the
            // countdown or the send sequence must be made in both places.
            val (token, tokenType) = rememberTokenState()
            val (email, isEmailValid) = rememberInputState(validator = ::isValidEmail)
            if (userEmail.isNotBlank()) {
                email.value = userEmail
            }
            val (password, isPasswordValid) = rememberInputState(validator = ::isValidPassword)
            val (confirmPassword, isConfirmPasswordValid) = rememberInputState(
                validator = {
                    it == password.value && Patterns.password.matcher(
                        it
                    ).matches()
                })
            val verifyCode = remember { mutableStateOf("") }
            val countdown = remember { mutableIntStateOf(0) }
            val isVerifyCodeValid: State<Boolean> = remember(verifyCode.value) {
                derivedStateOf { verifyCode.value.isNotBlank() }
            }
            val showInputGroup = remember { mutableStateOf(false) }
            val lastTokenType = remember { mutableIntStateOf(0) }
            // Counts the resend cooldown down once per second.
            LaunchedEffect(countdown.intValue) {
                while (countdown.intValue > 0) {
                    delay(1000L)
                    countdown.intValue -= 1
                }
            }
            val canConfirm = remember {
                derivedStateOf {
                    when {
                        token.value.isEmpty() -> false
                        !isEmailValid.value -> false
                        !isPasswordValid.value -> false
                        !isConfirmPasswordValid.value -> false
                        !isVerifyCodeValid.value -> false
                        else -> true
                    }
                }
            }
            val canSendVerifyCode = remember {
                derivedStateOf {
                    when {
                        token.value.isEmpty() -> false
                        countdown.intValue > 0 -> false
                        !isEmailValid.value -> false
                        else -> true
                    }
                }
            }

            if (userEmail.isBlank()) {
                AccountInput(
                    accountState = email,
                    isAccountValid = isEmailValid
                )
            }

            // Same send sequence as the landscape form: emit with the current token, clear it,
            // bump the counter, start 60 seconds, then show the password fields.
            VerificationCodeInput(
                verifyCode = verifyCode,
                enableSendVerifyCode = canSendVerifyCode.value,
                isVerifyCodeValid = isVerifyCodeValid.value,
                secondsLeft = countdown.intValue,
                onVerifyCodeChanged = { verifyCode.value = it },
                onClickVerifySend = {
                    onAction(PasswordVerifyViewAction.OnSendVerifyCodeAction(email.value, token.value))
                    token.value = ""
                    tokenType.value = TokenType.CF
                    lastTokenType.intValue += 1
                    countdown.intValue = 60
                    showInputGroup.value = true
                }
            )

            AnimatedVisibility(
                visible = showInputGroup.value,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                PasswordInputs(
                    passwordState = password,
                    isPasswordValid = isPasswordValid,
                    confirmPasswordState = confirmPassword,
                    isConfirmPasswordValid = isConfirmPasswordValid
                )
            }

            TokenView(
                tokenType = lastTokenType.intValue,
                onTokenChange = remember(token, tokenType) {
                    { newToken, newTokenType ->
                        token.value = newToken
                        tokenType.value = newTokenType
                    }
                }
            )

            ActionButton(
                enabled = canConfirm.value,
                sendBtnText = sendBtnText,
                onClick = {
                    onAction(
                        PasswordVerifyViewAction.OnAction(
                            password.value,
                            verifyCode.value,
                            token.value,
                            tokenType.value
                        )
                    )
                }
            )
        }
    }
}

/**
 * Chooses the registration layout by orientation. The header type is limited to
 * HeaderType.LoginHeaderType.
 */
@Composable
fun RegisterVerifyView(
    headerType: HeaderType.LoginHeaderType,
    sendBtnText: String,
    onAction: (RegisterVerifyViewAction) -> Unit
) {
    if (isPortrait()) {
        PortraitRegisterVerifyView(headerType, sendBtnText, onAction)
    } else {
        LandingRegisterVerifyView(headerType, sendBtnText, onAction)
    }
}

/**
 * Landscape registration form. There is no verification code or countdown; the email, the password
 * pair and a token are required.
 */
@Composable
fun LandingRegisterVerifyView(
    headerType: HeaderType.LoginHeaderType,
    sendBtnText: String,

    onAction: (RegisterVerifyViewAction) -> Unit
) {
    MegaSurfaceLazyColumn {
        LandingHeader(
            headerType = headerType,
            onAction = { onAction(RegisterVerifyViewAction.OnBackAction) }
        )

        LandingColumn {
            val (token, tokenType) = rememberTokenState()
            val (email, isEmailValid) = rememberInputState(validator = ::isValidEmail)
            val (password, isPasswordValid) = rememberInputState(validator = ::isValidPassword)
            val (confirmPassword, isConfirmPasswordValid) = rememberInputState(
                validator = {
                    it == password.value && Patterns.password.matcher(
                        it
                    ).matches()
                }
            )

            // Four conditions, checked in order. An empty token alone keeps the button disabled.
            val canConfirm = remember {
                derivedStateOf {
                    when {
                        token.value.isEmpty() -> false
                        !isEmailValid.value -> false
                        !isPasswordValid.value -> false
                        !isConfirmPasswordValid.value -> false
                        else -> true
                    }
                }
            }

            // The account field is always shown here, unlike in the password flow.
            AccountInput(
                accountState = email,
                isAccountValid = isEmailValid
            )

            PasswordInputs(
                passwordState = password,
                isPasswordValid = isPasswordValid,
                confirmPasswordState = confirmPassword,
                isConfirmPasswordValid = isConfirmPasswordValid
            )

            Spacer(modifier = Modifier.height(20.dp))

            // No tokenType is passed to TokenView here, and its send and cancel callbacks do
            // nothing. Only token changes reach this form.
            TokenView(
                onTokenChange = remember(token, tokenType) {
                    { newToken, newTokenType ->
                        token.value = newToken
                        tokenType.value = newTokenType
                    }
                },
                onTokenSend = {},
                onTokenCancel = {}
            )

            // Registration sends the email, password, token and token type in a single action.
            ActionButton(
                enabled = canConfirm.value,
                sendBtnText = sendBtnText,
                onClick = {
                    onAction(
                        RegisterVerifyViewAction.OnRegisterAction(
                            email.value,
                            password.value,
                            token.value,
                            tokenType.value
                        )
                    )
                }
            )
        }
    }
}

/**
 * Portrait registration. It has the same state and gating as the landscape form, so changes must
 * be made in both.
 */
@Composable
fun PortraitRegisterVerifyView(
    headerType: HeaderType.LoginHeaderType,
    sendBtnText: String,
    onAction: (RegisterVerifyViewAction) -> Unit
) {
    PortraitHeaderScrollLayout(
        header = TextHeader(
            title = StringValue.StringResource(headerType.titleResId),
            showBack = headerType.showBack,
            onBack = remember(onAction) { { onAction(RegisterVerifyViewAction.OnBackAction) } }
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val (token, tokenType) = rememberTokenState()
            val (email, isEmailValid) = rememberInputState(validator = ::isValidEmail)
            val (password, isPasswordValid) = rememberInputState(validator = ::isValidPassword)
            val (confirmPassword, isConfirmPasswordValid) = rememberInputState(
                validator = {
                    it == password.value && Patterns.password.matcher(
                        it
                    ).matches()
                }
            )

            val canConfirm = remember {
                derivedStateOf {
                    when {
                        token.value.isEmpty() -> false
                        !isEmailValid.value -> false
                        !isPasswordValid.value -> false
                        !isConfirmPasswordValid.value -> false
                        else -> true
                    }
                }
            }

            AccountInput(
                accountState = email,
                isAccountValid = isEmailValid
            )

            PasswordInputs(
                passwordState = password,
                isPasswordValid = isPasswordValid,
                confirmPasswordState = confirmPassword,
                isConfirmPasswordValid = isConfirmPasswordValid
            )

            Spacer(modifier = Modifier.height(20.dp))

            TokenView(
                onTokenChange = remember(token, tokenType) {
                    { newToken, newTokenType ->
                        token.value = newToken
                        tokenType.value = newTokenType
                    }
                },
                onTokenSend = {},
                onTokenCancel = {}
            )

            ActionButton(
                enabled = canConfirm.value,
                sendBtnText = sendBtnText,
                onClick = {
                    onAction(
                        RegisterVerifyViewAction.OnRegisterAction(
                            email.value,
                            password.value,
                            token.value,
                            tokenType.value
                        )
                    )
                }
            )
        }
    }
}

/**
 * matches() requires the whole string to fit Patterns.email, so an address with extra text around
 * it fails.
 */
private fun isValidEmail(email: String): Boolean {
    return Patterns.email.matcher(email).matches()
}

private fun isValidPassword(password: String): Boolean {
    return Patterns.password.matcher(password).matches()
}

/**
 * Equality is checked first and short-circuits. ("a", "b") returns false without running the
 * password pattern.
 */
internal fun isValidConfirmPassword(password: String, oldPassword: String): Boolean {
    return password == oldPassword && isValidPassword(password)
}

/**
 * Pairs a text state with a derived validity flag. Both are remembered without keys, so the
 * starting value and the validator from the first composition are kept for the life of the call
 * site. Validity is evaluated lazily when read and recomputes when the text changes.
 */
@Composable
fun rememberInputState(
    default: String = "",
    validator: (String) -> Boolean,
): Pair<MutableState<String>, State<Boolean>> {
    val state = remember { mutableStateOf(default) }
    val isValid: State<Boolean> = remember {
        derivedStateOf {
            validator(state.value)
        }
    }
    return Pair(state, isValid)
}

/**
 * Starts with an empty token and TokenType.CF. The caller's forms treat the empty token as "not
 * yet obtained".
 */
@Composable
fun rememberTokenState(): Pair<MutableState<String>, MutableState<TokenType>> {
    val token = remember { mutableStateOf("") }
    val type: MutableState<TokenType> = remember { mutableStateOf(TokenType.CF) }
    return Pair(token, type)
}

/**
 * The state object from the first composition is remembered and kept, and edits write straight
 * into it. The caller's derived validity therefore updates as the user types. The field shows an
 * error whenever the validator rejects the current text.
 */
@Composable
fun AccountInput(
    accountState: MutableState<String>,
    isAccountValid: State<Boolean>,
) {
    val account = remember { accountState }
    InputAccountEditText(
        stringResource(R.string.register_account_placeholder),
        value = account.value,
        isError = !isAccountValid.value,
        onValueChange = { account.value = it }
    )
}

/**
 * Stateless: both fields write directly into the caller's states. The confirm error updates when
 * either field changes, because its validity is derived from both.
 */
@Composable
fun PasswordInputs(
    passwordState: MutableState<String>,
    isPasswordValid: State<Boolean>,
    confirmPasswordState: MutableState<String>,
    isConfirmPasswordValid: State<Boolean>
) {
    InputPasswordEditText(
        stringResource(R.string.register_password_placeholder),
        value = passwordState.value,
        onValueChange = { passwordState.value = it },
        isError = !isPasswordValid.value
    )
    PasswordConfirmEditText(
        stringResource(R.string.register_password_confirm_placeholder),
        value = confirmPasswordState.value,
        isError = !isConfirmPasswordValid.value,
        onValueChange = { confirmPasswordState.value = it }
    )
}

/**
 * The code field takes the remaining row width and the send button is at least 120dp wide. The
 * button label shows the countdown while secondsLeft is above 0, for example "(5s)" for 5, and
 * otherwise shows the resource text. Whether the button is enabled is decided separately by the
 * caller.
 */
@Composable
fun VerificationCodeInput(
    verifyCode: MutableState<String>,
    enableSendVerifyCode: Boolean,
    isVerifyCodeValid: Boolean,
    secondsLeft: Int = 0,
    onVerifyCodeChanged: (String) -> Unit,
    onClickVerifySend: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The placeholder and the error message use the same string resource. The password
            // keyboard type with autocorrect off keeps the typed code from being altered.
            CommonInputField(
                modifier = Modifier.fillMaxWidth(),
                value = verifyCode.value,
                onValueChange = onVerifyCodeChanged,
                placeholder = stringResource(R.string.common_verfiy_code_empty_error),
                errorMessage = stringResource(R.string.common_verfiy_code_empty_error),
                isError = !isVerifyCodeValid,
                keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Password)
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        NormalButton(
            Modifier
                .defaultMinSize(minWidth = 120.dp)
                .wrapContentWidth(),
            Modifier,
            text = if (secondsLeft > 0) "(${secondsLeft}s)" else stringResource(R.string.reset_password_send_verfiy_code),
            enabled = enableSendVerifyCode,
            onClick = onClickVerifySend
        )
    }
}

/**
 * Centers the button with 20dp of space above and below.
 */
@Composable
fun ActionButton(
    enabled: Boolean,
    sendBtnText: String,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        NormalButton(
            text = sendBtnText,
            enabled = enabled,
            onClick = onClick
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Shows PasswordVerifyView with a Register header and an empty action handler. isPortrait()
 * decides which layout the preview renders.
 */
@Composable
@Preview(showBackground = true)
fun PreviewVerifyView() {
    PasswordVerifyView(
        headerType = HeaderType.LoginHeaderType.Register(),
        sendBtnText = "send",
        onAction = {}
    )
}
