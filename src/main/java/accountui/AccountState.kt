package accountui

import app.state3.UiState
import newsletter.model.NewsletterResponse

/*
 * For `app.account.AccountViewModel` (the settings and the account deletion): its state, the statuses
 * of the account's data, its actions and its state updates (the view model named these as kinds of merged
 * updaters: `app.auth.StateReducer` 10-19, `ErrorStateUpdate` 2, `ViewModelCallbacks` 4, `BooleanStateUpdater` 0).
 */
data class AccountState(
    val status: AccountStatus,
    val newsletterEnabled: Boolean,
    val isConfirmationVisible: Boolean,
    val isInfoVisible: Boolean,
    val error: String?,
) : UiState

sealed interface AccountStatus
data object AccountLoading : AccountStatus
data object AccountReady : AccountStatus
data object AccountLoadError : AccountStatus
/** The account was deleted. */
data object AccountDeleted : AccountStatus
/** The server refused the deletion ("mob_client_deletion_forbidden"). */
data object DeletionForbidden : AccountStatus
/** The client still has an active order ("mob_client_has_active_order"). */
data object DeletionActiveOrder : AccountStatus
data object DeletionFailed : AccountStatus

interface AccountAction
data object DeleteAccountConfirmed : AccountAction
data object LogoutClicked : AccountAction
data class NewsletterToggled(val enabled: Boolean) : AccountAction
data object OpenScreenClicked : AccountAction
data object RetryClicked : AccountAction
data object ShowConfirmDialog : AccountAction
data object ConfirmDialogAccepted : AccountAction
data object ShowInfoDialog : AccountAction
data object DismissDialog : AccountAction

class SetAccountStatus(private val status: AccountStatus) : (AccountState) -> AccountState {
    override fun invoke(state: AccountState) = state.copy(status = status)
}

/** The newsletter consent as the server holds it. */
class SetNewsletterStatus(private val response: NewsletterResponse) : (AccountState) -> AccountState {
    override fun invoke(state: AccountState) =
        state.copy(status = AccountReady, newsletterEnabled = response.isHasMarketingAgreement)
}

/** Kind 0 of the merged `app.account.BooleanStateUpdater` (its lines moved here). */
class SetNewsletterEnabled(private val flag: Boolean) : (AccountState) -> AccountState {
    override fun invoke(state: AccountState) = state.copy(newsletterEnabled = flag)
}

class SetDialogs(private val confirmation: Boolean, private val info: Boolean) : (AccountState) -> AccountState {
    override fun invoke(state: AccountState) = state.copy(isConfirmationVisible = confirmation, isInfoVisible = info)
}

class ClearAccountError : (AccountState) -> AccountState {
    override fun invoke(state: AccountState) = state.copy(error = null)
}
