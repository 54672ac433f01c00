/*
 * Provides single-line outlined text fields. CommonInputField shows an error line only while
 * isError is set. The email and password wrappers fix its keyboard type, its masking and its error
 * message, which each takes from a string resource.
 */
package com.pribenia.sdk.ui.composeable.until.component

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.pribenia.sdk.R

/** A text field that shows errorMessage under it while isError is set. */
@Composable
fun CommonInputField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    errorMessage: String,
    isError: Boolean,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // supportingText is null while isError is false, so nothing shows under the field until an
    // error is flagged.
    OutlinedTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        placeholder = { Text(placeholder) },
        isError = isError,
        supportingText = if (isError) ({ Text(errorMessage) }) else null,
        singleLine = true,
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
    )
}

/**
 * Email field with an email keyboard, no masking, and the email-format message on error.
 */
@Composable
fun InputAccountEditText(placeholder: String, value: String, isError: Boolean, onValueChange: (String) -> Unit) {
    CommonInputField(
        value = value,
        onValueChange = onValueChange,
        placeholder = placeholder,
        errorMessage = stringResource(R.string.common_email_format_error),
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
    )
}

/**
 * Password field whose error is the password-format message. Here onValueChange comes before
 * isError, unlike in the other two wrappers.
 */
@Composable
fun InputPasswordEditText(placeholder: String, value: String, onValueChange: (String) -> Unit, isError: Boolean) {
    PasswordField(placeholder, value, onValueChange, isError, stringResource(R.string.common_password_format_error))
}

/**
 * Uses the same masked field, but its error is the confirm-password message.
 */
@Composable
fun PasswordConfirmEditText(placeholder: String, value: String, isError: Boolean, onValueChange: (String) -> Unit) {
    PasswordField(placeholder, value, onValueChange, isError, stringResource(R.string.common_password_confirm_error))
}

/**
 * Shared by both password wrappers. It sets a password keyboard and PasswordVisualTransformation,
 * which draws each character as a dot while value still holds the real text.
 */
@Composable
private fun PasswordField(placeholder: String, value: String, onValueChange: (String) -> Unit, isError: Boolean, errorMessage: String) {
    CommonInputField(
        value = value,
        onValueChange = onValueChange,
        placeholder = placeholder,
        errorMessage = errorMessage,
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        visualTransformation = PasswordVisualTransformation(),
    )
}
