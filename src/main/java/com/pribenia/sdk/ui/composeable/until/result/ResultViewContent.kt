/*
 * Builds the list content of landscape result pages by placing a LandingHeader item before the
 * portrait block, which it reuses unchanged. The portrait blocks are also exposed under lowercase
 * alias names.
 */
package com.pribenia.sdk.ui.composeable.until.result

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.pribenia.sdk.presentation.util.StringValue
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import com.pribenia.sdk.ui.composeable.until.component.LandingHeader

internal typealias portraitNormalResultViewContent = PortraitNormalListBlock

internal typealias portraitCountDownInTextResultViewContent = PortraitCountDownListBlock

/** The landscape result: the header bar, then the portrait content. */
internal fun landingNormalResultViewContent(
    headerType: HeaderType,
    icon: Int?,
    buttonPos: Button?,
    message: StringValue,
    context: Context,
): LazyListScope.() -> Unit = {
    item { LandingHeader(headerType = headerType) }
    PortraitNormalListBlock(icon, message, context, buttonPos).invoke(this)
}

/**
 * Returns a lambda to run on a LazyListScope. The header item is added first, then the portrait
 * block is invoked on the same scope so its items follow the header.
 */
internal fun landingCountDownInTextResultViewContent(
    headerType: HeaderType,
    icon: Int?,
    context: Context,
    message: StringValue,
    countDownText: StringValue,
    buttonHint: StringValue,
): LazyListScope.() -> Unit = {
    item { LandingHeader(headerType = headerType) }
    PortraitCountDownListBlock(icon, message, context, countDownText, buttonHint).invoke(this)
}
