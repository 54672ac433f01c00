/*
 * Shows the member privacy menu in one of two layouts, picked by isPortrait(). Both layouts hold a
 * header with a back action and two 64.dp rows, for the privacy policy and the terms of service.
 * Each tap becomes a MemberPolicesHomeAction that goes up through onAction to the view model's
 * submitAction. The layouts keep no state of their own. The previews draw each layout with a
 * handler that does nothing.
 */
package com.pribenia.sdk.ui.composeable.member.privacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pribenia.sdk.R
import com.pribenia.sdk.presentation.member.polices.MemberPolicesHomeAction
import com.pribenia.sdk.presentation.member.polices.MemberPolicesHomeViewModel
import com.pribenia.sdk.presentation.util.MemberItem
import com.pribenia.sdk.presentation.util.StringValue
import com.pribenia.sdk.ui.composeable.member.until.LandingMemberItemView
import com.pribenia.sdk.ui.composeable.portrait.PortraitHeaderScrollLayout
import com.pribenia.sdk.ui.composeable.portrait.TextHeader
import com.pribenia.sdk.ui.composeable.until.component.LandingColumn
import com.pribenia.sdk.ui.composeable.until.component.LandingHeader
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import com.pribenia.sdk.ui.composeable.until.component.MegaSurfaceLazyColumn
import com.pribenia.sdk.ui.composeable.until.isPortrait

/**
 * The layout is chosen again from isPortrait() on each composition. Both branches pass every
 * action on unchanged, so only the view model decides what BACK, PRIVACY_POLICY and
 * TERMS_OF_SERVICE lead to.
 */
@Composable
fun PrivacyHomeScreen(viewModel: MemberPolicesHomeViewModel) {
    if (isPortrait())
        PortraitMemberHomeView {
            viewModel.submitAction(it)
        }
    else
        LandingMemberHomeView {
            viewModel.submitAction(it)
        }
}

@Composable
private fun PortraitMemberHomeView(onAction: (MemberPolicesHomeAction) -> Unit) {
    // The title resource and the showBack flag both come from this Privacy header type.
    // LandingHeader in the other layout gets the same type, so both layouts show the same title
    // and the same back setting.
    val header = HeaderType.MemberHeaderType.Privacy()
    PortraitHeaderScrollLayout(
        header = TextHeader(
            StringValue.StringResource(header.titleResId), header.showBack
        ) {
            // This is the header's back callback, passed as the trailing lambda of TextHeader; it
            // sends BACK.
            onAction(MemberPolicesHomeAction.BACK)
        },
    ) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This anonymous MemberItem overrides only title. It is built again on each
            // recomposition, because it is not wrapped in remember.
            val firstItem = object : MemberItem {
                override val title: StringValue =
                    StringValue.StringResource(R.string.member_privacy_policy)
            }
            LandingMemberItemView(
                modifier = Modifier.height(64.dp),
                item = firstItem, onClick = { onAction(MemberPolicesHomeAction.PRIVACY_POLICY) }
            )
            // The 12.dp gap between the two rows matches the gap in the other layout.
            Spacer(Modifier.height(12.dp))
            val secondItem = object : MemberItem {
                override val title: StringValue =
                    StringValue.StringResource(R.string.member_terms_of_service)
            }
            LandingMemberItemView(
                modifier = Modifier.height(64.dp),
                item = secondItem, onClick = { onAction(MemberPolicesHomeAction.TERMS_OF_SERVICE) }
            )
        }
    }
}

@Composable
private fun LandingMemberHomeView(onAction: (MemberPolicesHomeAction) -> Unit) {
    // When isPortrait() is false, LandingHeader comes first, then a 20.dp gap, then the same two
    // rows inside LandingColumn.
    MegaSurfaceLazyColumn {
        LandingHeader(
            headerType = HeaderType.MemberHeaderType.Privacy(),
            onAction = { onAction(MemberPolicesHomeAction.BACK) }
        )
        Spacer(Modifier.height(20.dp))
        LandingColumn {
            // These items repeat the portrait ones line for line. A change to a label or an action
            // must be made in both layouts, because they share no item code.
            val firstItem = object : MemberItem {
                override val title: StringValue =
                    StringValue.StringResource(R.string.member_privacy_policy)
            }
            LandingMemberItemView(
                modifier = Modifier.height(64.dp),
                item = firstItem, onClick = { onAction(MemberPolicesHomeAction.PRIVACY_POLICY) }
            )
            Spacer(Modifier.height(12.dp))
            val secondItem = object : MemberItem {
                override val title: StringValue =
                    StringValue.StringResource(R.string.member_terms_of_service)
            }
            LandingMemberItemView(
                modifier = Modifier.height(64.dp),
                item = secondItem, onClick = { onAction(MemberPolicesHomeAction.TERMS_OF_SERVICE) }
            )
        }
    }
}

/**
 * The previews pass empty handlers, so taps in the preview do nothing.
 */
@Preview("PortraitMemberHomeView")
@Composable
private fun PreviewPortraitMemberHomeView() {
    PortraitMemberHomeView {}
}

@Preview("LandingMemberHomeView")
@Composable
private fun PreviewLandingMemberHomeView() {
    LandingMemberHomeView {}
}
