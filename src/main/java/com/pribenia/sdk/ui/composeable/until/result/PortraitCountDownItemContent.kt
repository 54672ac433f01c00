/*
 * Renders one portrait list item that stacks an optional icon, a message, a countdown line and an
 * optional hint in a horizontally centered column with 20 dp side padding. The class is the item's
 * content itself: PortraitCountDownListBlock builds it inside an item call and invokes it with
 * that item's scope. Each StringValue is turned into text again on every composition, so the
 * caller must supply new values for the text to change.
 */
package com.pribenia.sdk.ui.composeable.until.result

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pribenia.sdk.presentation.util.StringValue
import com.pribenia.sdk.ui.theme.color4
import com.pribenia.sdk.ui.composeable.until.component.DisplayText

/**
 * Implements a composable function type that takes the LazyItemScope as its scope parameter, so
 * it can stand where item content is expected. That scope is never read here. All strings are resolved through the
 * stored context rather than the composition's own.
 */
internal class PortraitCountDownItemContent(
    private val icon: Int?,
    private val message: StringValue,
    private val context: Context,
    private val countDownText: StringValue,
    private val buttonHint: StringValue,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * The vertical gaps are fixed at 48 dp on top, then 20 dp after the icon, after the message
     * and after the countdown, so with no icon the message still starts 68 dp below the top.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(48.dp))

            // -1 means no icon is shown
            icon?.let {
                // A null icon skips this block as well, and in both cases the spacers around it
                // still render.
                if (it != -1)
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(1.5.dp)
                            .width(67.dp)
                            .height(57.dp)
                    )
            }

            Spacer(modifier = Modifier.height(20.dp))

            // The inner column aligns to the start while the outer one centers, and each text
            // fills the width, so the start text alignment decides where the lines begin.
            Column(
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = message.asString(context),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium,
                )

                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )

                Text(
                    text = countDownText.asString(context),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium,
                )

                // This gap is drawn even when the hint below is left out, leaving 20 dp of
                // trailing space.
                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )

                // Only a value equal to StringValue.Empty hides the hint; any other value is
                // shown, whatever text it resolves to.
                if (buttonHint != StringValue.Empty) {
                    DisplayText(
                        modifier = Modifier
                            .fillMaxWidth(),
                        textColor = color4,
                        text = buttonHint.asString(context)
                    )
                }
            }

        }
    }
}
