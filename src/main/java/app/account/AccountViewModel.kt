package app.account

import accountui.AccountAction
import accountui.AccountLoading
import accountui.AccountState
import accountui.ConfirmDialogAccepted
import accountui.DeleteAccountConfirmed
import accountui.DismissDialog
import accountui.LogoutClicked
import accountui.NewsletterToggled
import accountui.OpenScreenClicked
import accountui.RetryClicked
import accountui.ShowConfirmDialog
import accountui.ShowInfoDialog
import app.auth.LogoutAction
import auth.LogoutReason
import app.auth.SessionRestoreUseCase
import app.auth.StateReducer
import app.client.ProfileSyncer
import app.compose.webview.ActivityNavigatorCall
import app.error.DetailedException
import app.qr.web.ErrorStateUpdate
import app.qr.web.ViewModelCallbacks
import app.startup.OnboardingStore
import app.startup.TextResolver
import app.state3.StateViewModel
import app.timeout2.TimeoutConfig
import app.util.launchSafely
import app.product.util.ComposeUtils
import routes.RouteBuilder

class AccountViewModel(
    val onboardingStore: OnboardingStore,
    val textResolver: TextResolver,
    val profileSyncer: ProfileSyncer,
    val sessionRestoreUseCase: SessionRestoreUseCase,
    timeoutConfig: TimeoutConfig
) : StateViewModel<AccountState>() {

    init {

        // Load failures go to the error state through ErrorStateUpdate with code 2, the same
        // handling RetryClicked uses.
        launchSafely(onError = { update(ErrorStateUpdate(it, 2)) })  {
            update(StateReducer(19))

            val status = textResolver.fetchStatus()
            update(ViewModelCallbacks(status, 4))
        }
        // This runs right after the coroutine is started, not after fetchStatus completes.
        update(StateReducer(12))
    }
    override fun createInitialState(): AccountState {
        return AccountState(AccountLoading, false, false, false, "")
    }

    fun handleAction(action: AccountAction) {
        when (action) {
            is DeleteAccountConfirmed -> {
                // Only code 420 is split by reason; a 420 with any other errorCode applies no
                // update, and every non-420 failure gets StateReducer(11).
                launchSafely(onError = { error ->
                    // Code 420 carries the reason in errorCode
                    if (error is DetailedException && error.code == 420) {
                        val reason = error.errorCode
                        if (reason == "mob_client_deletion_forbidden") {
                            update(StateReducer(17))
                        } else if (reason == "mob_client_has_active_order") {
                            update(StateReducer(10))
                        }
                    } else {
                        update(StateReducer(11))
                    }
                })  {
                    val holder = profileSyncer.authHolder

                    val token = holder.clientId()
                    // The success update only runs if deleteClient returns without throwing, so a
                    // failed deletion never reaches it.
                    profileSyncer.clientApi.deleteClient(token, false)
                    update(StateReducer(18))
                }
            }
            is LogoutClicked -> {
                launchSafely {
                    sessionRestoreUseCase.execute(LogoutAction(LogoutReason.UserLogout))
                }
            }
            is NewsletterToggled -> {
                val value = action.enabled

                // The toggle is shown at once, before the server call; a failed request does not
                // undo it because this launch has no onError.
                update(BooleanStateUpdater(value, 0))

                launchSafely {
                    val token = textResolver.authHolder.clientId()
                    textResolver.newsletterApi.updateNewsletterNotifications(token, value)
                }
            }
            is OpenScreenClicked -> {
                onboardingStore.navigator.navigate(ActivityNavigatorCall(RouteBuilder(5)))
            }
            is RetryClicked -> {
                // Repeats the init load, so a retry shows loading and then the newly fetched
                // status, or the error state again.
                launchSafely(onError = { update(ErrorStateUpdate(it, 2)) })  {
                    update(StateReducer(19))

                    val status = textResolver.fetchStatus()
                    update(ViewModelCallbacks(status, 4))
                }
            }
            is profile.edit.event.CloseClicked -> onboardingStore.controller.finish()
            is ShowConfirmDialog -> {
                update(StateReducer(15))
            }
            is ConfirmDialogAccepted -> {
                // The dialog state changes before navigation, so the dialog is already closed when
                // the route opens.
                update(StateReducer(16))
                ComposeUtils.navigate(
                    onboardingStore.router,
                    RouteBuilder(6)
                )
            }
            is ShowInfoDialog -> {
                update(StateReducer(13))
            }
            is DismissDialog -> {
                update(StateReducer(14))
            }
        }
    }
}
