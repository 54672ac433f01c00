/*
 * Hosts every SDK page in one Compose activity, which is also the Navigator the view models call.
 * pages is an observable back stack: onCreate seeds it from the launch intent, open pushes, back
 * pops or finishes, and setContent draws only the last entry. Page picks the view model and view
 * by the page's HeaderType. It builds each view model with remember, the shared repository and the
 * activity's lifecycleScope, so their launched calls are cancelled when the activity is destroyed.
 */
package com.pribenia.sdk.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.pribenia.sdk.R
import com.pribenia.sdk.config.JSON
import com.pribenia.sdk.data.repositories.AccountRepositoryImpl
import com.pribenia.sdk.domain.repositories.AccountRepository
import com.pribenia.sdk.presentation.login.PasswordViewModel
import com.pribenia.sdk.presentation.login.RegisterViewModel
import com.pribenia.sdk.presentation.member.delete.MemberDeleteViewModel
import com.pribenia.sdk.presentation.member.polices.MemberPolicesHomeViewModel
import com.pribenia.sdk.presentation.member.root.MemberRootViewModel
import com.pribenia.sdk.presentation.util.Navigator
import com.pribenia.sdk.presentation.util.binding.BindingAccountConfirmViewModel
import com.pribenia.sdk.presentation.util.binding.BindingAccountViewModel
import com.pribenia.sdk.ui.composeable.login.until.PasswordVerifyView
import com.pribenia.sdk.ui.composeable.login.until.RegisterVerifyView
import com.pribenia.sdk.ui.composeable.member.binding.BindingAccountScreen
import com.pribenia.sdk.ui.composeable.member.binding.BindingConfirmScreen
import com.pribenia.sdk.ui.composeable.member.delete.MemberDeleteView
import com.pribenia.sdk.ui.composeable.member.privacy.PrivacyHomeScreen
import com.pribenia.sdk.ui.composeable.member.root.MemberRootView
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import com.pribenia.sdk.ui.composeable.until.result.ResultView
import com.pribenia.sdk.ui.theme.MegaSDKTheme

/**
 * The SDK's screen, launched by the game. EXTRA_HEADER_TYPE holds the serialized HeaderType of
 * the first page (the member centre when absent); pages opened from it stack up, and back on the
 * first page returns to the game.
 */
class MegaSdkActivity : ComponentActivity(), Navigator {
    /**
     * A snapshot state list, so adding or removing a page recomposes the content without any other
     * signal.
     */
    private val pages = mutableStateListOf<HeaderType>()
    private lateinit var repository: AccountRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before setContent because Page reads it while composing; lateinit would throw
        // if a page were composed first.
        repository = AccountRepositoryImpl(this)
        // The stack is never empty after this call, which pages.last() relies on, and back() keeps
        // at least one entry.
        pages.add(
            intent.getStringExtra(EXTRA_HEADER_TYPE)?.let { JSON.ignoreJson.decodeFromString(HeaderType.serializer(), it) }
                ?: HeaderType.MemberHeaderType.Root()
        )
        // System back goes through the same back() the view models call, so on the first page it
        // finishes the activity.
        onBackPressedDispatcher.addCallback(this) { back() }
        // pages.last() is read inside composition, so each push or pop redraws with the new top
        // page.
        setContent { MegaSDKTheme { Page(pages.last()) } }
    }

    @Composable
    private fun Page(page: HeaderType) {
        // remember is tied to the branch taken. A view model lives while its branch stays composed
        // and is built anew, re-running any init work, after another page type has replaced it and
        // been popped.
        when (page) {
            is HeaderType.MemberHeaderType.Root -> {
                val viewModel = remember { MemberRootViewModel(repository, this) }
                MemberRootView(viewModel.state, viewModel::submitAction)
            }
            is HeaderType.MemberHeaderType.Privacy -> PrivacyHomeScreen(remember { MemberPolicesHomeViewModel(this) })
            is HeaderType.MemberHeaderType.Delete -> {
                val viewModel = remember { MemberDeleteViewModel(repository, this, lifecycleScope) }
                MemberDeleteView(viewModel.state, viewModel::submitAction)
            }
            is HeaderType.MemberHeaderType.Binding ->
                BindingAccountScreen(remember { BindingAccountViewModel(repository, this, lifecycleScope) })
            is HeaderType.LoginHeaderType.Mega ->
                BindingConfirmScreen(remember { BindingAccountConfirmViewModel(repository, this, lifecycleScope) })
            is HeaderType.LoginHeaderType.Register -> {
                val viewModel = remember { RegisterViewModel(repository, this, lifecycleScope) }
                // A non-null result replaces the form with the result page; clearing it brings the
                // form back.
                viewModel.result?.let { ResultView(it) }
                    ?: RegisterVerifyView(page, stringResource(R.string.register_btn), viewModel::submitAction)
            }
            is HeaderType.LoginHeaderType.ResetPassword, is HeaderType.MemberHeaderType.Change -> {
                val viewModel = remember { PasswordViewModel(repository, this, lifecycleScope) }
                // The change page prefills the saved e-mail, or an empty string if none is saved;
                // the reset page always starts empty.
                val email = if (page is HeaderType.MemberHeaderType.Change) repository.getUserEmail() ?: "" else ""
                viewModel.result?.let { ResultView(it) }
                    ?: PasswordVerifyView(page, stringResource(R.string.reset_password_btn), email, viewModel::submitAction)
            }
            else -> {}
        }
    }

    override fun open(page: HeaderType) {
        pages.add(page)
    }

    override fun back() {
        // With one page left it finishes instead of popping, so the stack never goes empty.
        if (pages.size > 1) pages.removeAt(pages.lastIndex) else finish()
    }

    /**
     * Finishes at any stack depth, skipping the pages below.
     */
    override fun exit() = finish()

    /**
     * Hands the address to whichever app handles a view intent; this activity stays on the task's
     * stack.
     */
    override fun openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    companion object {
        // Key of the launch extra that holds the JSON-encoded first page.
        const val EXTRA_HEADER_TYPE = "header_type"
    }
}
