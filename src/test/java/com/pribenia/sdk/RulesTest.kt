/*
 * Tests pure rules: masking an email, the password and email patterns, and mapping a saved login
 * to a member status.
 */
package com.pribenia.sdk

import com.pribenia.sdk.data.model.api.response.AuthBindInfo
import com.pribenia.sdk.data.model.unity.LoginResult
import com.pribenia.sdk.domain.usecases.until.MarkEmailUseCase
import com.pribenia.sdk.presentation.member.root.MemberStatus
import com.pribenia.sdk.presentation.member.root.memberStatus
import com.pribenia.sdk.presentation.util.Patterns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RulesTest {
    @Test
    fun emailMaskKeepsTwoLettersOrOneOfAShortName() {
        // A four-letter name before the @ keeps two letters and a two-letter name keeps one. Text
        // without an @ comes back unchanged.
        assertEquals("jo***@mail.example", MarkEmailUseCase().execute("john@mail.example"))
        assertEquals("j***@mail.example", MarkEmailUseCase().execute("jo@mail.example"))
        assertEquals("not-an-email", MarkEmailUseCase().execute("not-an-email"))
    }

    @Test
    fun passwordNeedsEightToTwentyLettersAndDigits() {
        // Eight letters and digits match. Seven characters do not match, and neither do letters
        // with no digit.
        assertTrue(Patterns.password.matcher("abc12345").matches())
        assertFalse(Patterns.password.matcher("abc1234").matches())
        assertFalse(Patterns.password.matcher("abcdefgh").matches())
        // The email pattern is also checked here and rejects "ann@mail".
        assertFalse(Patterns.email.matcher("ann@mail").matches())
    }

    @Test
    fun savedLoginGivesTheMemberStatus() {
        // No saved login maps to Guest. A guest login with is_takeover maps to Takeover. A login
        // with an email and auth_kind 2 maps to LoggedIn carrying those values.
        assertEquals(MemberStatus.Guest, memberStatus(null))
        assertEquals(MemberStatus.Takeover, memberStatus(LoginResult("u", "t", "r", is_guest = true, is_takeover = true)))
        assertEquals(
            MemberStatus.LoggedIn(AuthBindInfo(2, "g@mail.example", 1)),
            memberStatus(LoginResult("u", "t", "r", "g@mail.example", auth_kind = 2))
        )
    }
}
