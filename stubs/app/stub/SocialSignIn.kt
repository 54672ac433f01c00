/*
 * STAND-IN: Google and Facebook sign-in are sign-in services that can't be had here. This plain
 * stand-in answers "not signed in" unless a test's own call has set the account it returns.
 */
package stub

import com.pribenia.sdk.presentation.util.OAuthType

object SocialSignIn {
    /** A signed-in provider account: its e-mail and the id token the server would check. */
    data class Account(val email: String, val idToken: String)

    private val accounts = mutableMapOf<OAuthType, Account>()

    /** Only tests call this. */
    fun setAccount(type: OAuthType, account: Account?) {
        if (account == null) accounts.remove(type) else accounts[type] = account
    }

    /** The account the user signed in with, or null: here, nobody signs in. */
    fun signIn(type: OAuthType): Account? = accounts[type]
}
