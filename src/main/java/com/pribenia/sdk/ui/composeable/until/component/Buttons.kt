/*
 * Builds button styles on Material 3 buttons using the theme's brand colours. It also offers a
 * countdown variant that wraps NormalButton and enables itself once a per-second count reaches
 * zero.
 */
package com.pribenia.sdk.ui.composeable.until.component

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pribenia.sdk.ui.theme.color3
import com.pribenia.sdk.ui.theme.color4
import com.pribenia.sdk.ui.theme.mainColor1
import kotlinx.coroutines.delay

/** The main action: white text on the brand colour, grey when disabled. */
@Composable
fun NormalButton(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Only the container colours are set here, and ButtonDefaults supplies the text colour.
    // textModifier applies to the label and modifier applies to the button.
    Button(
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = mainColor1, disabledContainerColor = color3.copy(alpha = 0.4f)),
        onClick = onClick
    ) { Text(text, textModifier) }
}

/** A secondary action: dark text on the light surface. */
@Composable
fun NegativeNormalButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Button(
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = color4, contentColor = mainColor1),
        onClick = onClick
    ) { Text(text) }
}

/** An outlined action in the brand colour. */
@Composable
fun HoloButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    OutlinedButton(modifier = modifier, enabled = enabled, onClick = onClick) { Text(text, color = mainColor1) }
}

/** A NormalButton that stays disabled, showing the seconds left, until its countdown ends. */
@Composable
fun CountdownButton(
    modifier: Modifier = Modifier,
    text: String,
    seconds: Int = 5,
    onClick: () -> Unit,
) {
    // remember keeps the first seconds value, so a later change to seconds does not restart the
    // count.
    val left = remember { mutableIntStateOf(seconds) }
    // The effect is keyed on the count, so each decrement relaunches it. This makes a chain of
    // one-second steps.
    LaunchedEffect(left.intValue) {
        // At zero the effect does nothing and the chain stops. A negative seconds value never
        // reaches zero, so the button stays disabled.
        if (left.intValue > 0) {
            delay(1000L)
            left.intValue--
        }
    }
    // With seconds = 5 the label runs from "text (5s)" down to "text (1s)". After five seconds the
    // plain text shows and the button becomes enabled.
    NormalButton(
        modifier = modifier,
        text = if (left.intValue > 0) "$text (${left.intValue}s)" else text,
        enabled = left.intValue == 0,
        onClick = onClick
    )
}
