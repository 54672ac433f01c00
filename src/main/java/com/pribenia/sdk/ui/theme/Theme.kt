package com.pribenia.sdk.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The brand colour: highlighted entries, header bars, buttons. */
val mainColor1 = Color(0xFF2F6FDB)

/** Secondary text and disabled entries. */
val color3 = Color(0xFF7A808C)

/** Light surface of items and result pages; text on warning boxes. */
val color4 = Color(0xFFF3F5F8)

/** Warnings. */
val color8 = Color(0xFFD23C3C)

object Dimen {
    val normalButtonWidth = 280.dp
}

@Composable
fun MegaSDKTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = mainColor1,
            secondary = color3,
            background = Color.White,
            surface = Color.White,
            onSurface = Color(0xFF1C1F24),
            error = color8,
        ),
        content = content
    )
}
