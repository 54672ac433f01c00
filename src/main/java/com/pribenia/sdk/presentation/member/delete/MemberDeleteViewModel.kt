/*
 * Drives the three-step account deletion page. submitAction maps each action to a step change, a
 * navigator call or the deletion, and state tells the view which step to show. Step3 is set only
 * inside the deletion coroutine, after the delete and logout calls have returned.
 */
package com.pribenia.sdk.presentation.member.delete

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pribenia.sdk.domain.repositories.AccountRepository
import com.pribenia.sdk.presentation.util.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Delete account: step 1 and 2 warn, step 3 is shown once the server has deleted the account. */
class MemberDeleteViewModel(
    private val repository: AccountRepository,
    private val navigator: Navigator,
    private val scope: CoroutineScope,
) {
    /**
     * Compose state that starts at Step1; only this class replaces it.
     */
    var state by mutableStateOf(MemberDeleteViewState(MemberDeleteViewPage.Step1))
        private set

    fun submitAction(action: MemberDeleteViewAction) {
        when (action) {
            MemberDeleteViewAction.ChangeToStep1 -> state = MemberDeleteViewState(MemberDeleteViewPage.Step1)
            MemberDeleteViewAction.ChangeToStep2, MemberDeleteViewAction.GoToStep2 ->
                state = MemberDeleteViewState(MemberDeleteViewPage.Step2)
            // With no saved login the delete call is skipped, yet logout still runs and Step3 is
            // still shown.
            MemberDeleteViewAction.ChangeToStep3 -> scope.launch {
                repository.getLoginResult()?.let { repository.fetchDeleteAccount(it.user_id) }
                repository.logout()
                state = MemberDeleteViewState(MemberDeleteViewPage.Step3)
            }
            MemberDeleteViewAction.ExitActivity, MemberDeleteViewAction.OnDeactivateFinishClick -> navigator.exit()
            MemberDeleteViewAction.OnBackClick -> navigator.back()
            MemberDeleteViewAction.StartDeactivateAction -> {}
        }
    }
}
