/*
 * Text composables that each fix a Material 3 typography style, plus a builder that joins two
 * strings in two colours.
 */
package com.pribenia.sdk.ui.composeable.until.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/**
 * Uses titleMedium. Color.Unspecified lets Text take its colour from the style and the surrounding
 * content colour.
 */
@Composable
fun DisplayText(modifier: Modifier = Modifier, text: String, textColor: Color = Color.Unspecified) {
    Text(text = text, modifier = modifier, color = textColor, style = MaterialTheme.typography.titleMedium)
}

/**
 * A null fontWeight keeps the weight from bodyMedium.
 */
@Composable
fun BodyMediumText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
) {
    Text(text = text, modifier = modifier, color = color, fontWeight = fontWeight, style = MaterialTheme.typography.bodyMedium)
}

/**
 * Styled with labelLarge.
 */
@Composable
fun LabelMediumText(modifier: Modifier = Modifier, text: String, color: Color = Color.Unspecified) {
    Text(text = text, modifier = modifier, color = color, style = MaterialTheme.typography.labelLarge)
}

/** The two texts one after the other, each in its own colour. */
fun HighLightAnnotatedString(
    highlightText1: String,
    highlightText2: String,
    color1: Color,
    color2: Color,
): AnnotatedString = buildAnnotatedString {
    // For example, ("Sign in ", "now", grey, blue) gives "Sign in now" with only "now" in blue. No
    // space is inserted between the two parts.
    withStyle(SpanStyle(color = color1)) { append(highlightText1) }
    withStyle(SpanStyle(color = color2)) { append(highlightText2) }
}
