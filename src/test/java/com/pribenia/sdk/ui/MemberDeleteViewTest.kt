/*
 * Renders the delete view on its own, with no activity or server, to check the first step's
 * warning and its button.
 */
package com.pribenia.sdk.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewPage
import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewState
import com.pribenia.sdk.ui.composeable.member.delete.MemberDeleteView
import com.pribenia.sdk.ui.theme.MegaSDKTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemberDeleteViewTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun step1ShowsTheWarningAndItsButtons() {
        // The event callback is empty, so pressing buttons here changes nothing. Only the Step1
        // state decides what shows.
        compose.setContent { MegaSDKTheme { MemberDeleteView(MemberDeleteViewState(MemberDeleteViewPage.Step1)) {} } }
        compose.onNodeWithText("Delete account").assertIsDisplayed()
        compose.onNodeWithText("Yes").assertIsDisplayed()
    }
}
