/*
 * Reports the screen orientation from the Compose configuration.
 */
package com.pribenia.sdk.ui.composeable.until

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Any orientation other than landscape counts as portrait, including undefined.
 */
@Composable
fun isPortrait(): Boolean = LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE
