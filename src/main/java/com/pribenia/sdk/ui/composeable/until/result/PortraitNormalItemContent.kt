/*
 * Renders one portrait list item with an optional icon, a message and an optional button in a
 * centered column with 20 dp side padding. PortraitNormalListBlock creates it inside an item call
 * and invokes it with that item's scope. The message is resolved through the stored context on
 * each composition, and the button, when present, is handed unchanged to ButtonView.
 */
package com.pribenia.sdk.ui.composeable.until.result

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import com.pribenia.sdk.ui.theme.Dimen

internal class PortraitNormalItemContent(
    private val icon: Int?,
    private val message: StringValue,
    private val context: Context,
    private val buttonPos: Button?,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * Gaps are 48 dp on top, 30 dp after the icon, 32 dp after the message and 30 dp after the
     * button, all drawn whether or not the icon or button is present.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(
                modifier = Modifier
                    .height(48.dp)
            )

            // -1 means no icon is shown
            icon?.let {
                // A null icon skips this block too, and the spacers around it still take up space.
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

            Spacer(
                modifier = Modifier
                    .height(30.dp)
            )

            // The message is given the width Dimen.normalButtonWidth instead of filling the row,
            // so the centered column positions it as a block of that width.
            Text(
                text = message.asString(context),
                modifier = Modifier.width(Dimen.normalButtonWidth),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium,
            )


            Spacer(
                modifier = Modifier
                    .height(32.dp)
            )

            // With no button, nothing is drawn here, but the 32 dp above and the 30 dp below
            // remain.
            buttonPos?.let {
                ButtonView(it)
            }

            Spacer(
                modifier = Modifier
                    .height(30.dp)
            )
        }
    }
}
