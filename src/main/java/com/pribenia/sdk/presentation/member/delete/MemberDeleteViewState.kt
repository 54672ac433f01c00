package com.pribenia.sdk.presentation.member.delete

/** Error is the page of a state that no step was chosen for; it shows only the title. */
enum class MemberDeleteViewPage {
    Step1,
    Step2,
    Step3,
    Error,
}

data class MemberDeleteViewState(val page: MemberDeleteViewPage = MemberDeleteViewPage.Error)

sealed class MemberDeleteViewAction {
    data object ExitActivity : MemberDeleteViewAction()
    data object ChangeToStep1 : MemberDeleteViewAction()
    data object ChangeToStep2 : MemberDeleteViewAction()
    data object ChangeToStep3 : MemberDeleteViewAction()
    data object OnBackClick : MemberDeleteViewAction()
    data object GoToStep2 : MemberDeleteViewAction()
    data object StartDeactivateAction : MemberDeleteViewAction()
    data object OnDeactivateFinishClick : MemberDeleteViewAction()
}
