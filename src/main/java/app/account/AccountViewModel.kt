/*
 * Drives the account screen by turning user actions into state updates, network calls and
 * navigation. Construction starts loading the newsletter status at once, and RetryClicked repeats
 * that same load. handleAction changes state in one of two ways: some branches call update
 * straight away, and others call it from work started with launchSafely, whose onError block turns
 * a failure into a status. The two dialog flags change together through SetDialogs. Confirming the
 * first dialog closes both dialogs and routes to the delete-account screen.
 */
package app.account

import accountui.AccountAction
import accountui.AccountDeleted
import accountui.AccountLoadError
import accountui.AccountLoading
import accountui.AccountState
import accountui.ClearAccountError
import accountui.DeletionActiveOrder
import accountui.DeletionFailed
import accountui.DeletionForbidden
import accountui.SetAccountStatus
import accountui.SetDialogs
import accountui.SetNewsletterEnabled
import accountui.SetNewsletterStatus
import accountui.ConfirmDialogAccepted
import accountui.DeleteAccountConfirmed
import accountui.DismissDialog
import accountui.LogoutClicked
import accountui.NewsletterToggled
import accountui.OpenScreenClicked
import accountui.RetryClicked
import accountui.ShowConfirmDialog
import accountui.ShowInfoDialog
import app.auth.action.RestoreSession
import auth.LogoutReason
import app.auth.SessionRestoreUseCase
import app.client.ProfileSyncer
import app.compose.webview.ActivityNavigatorCall
import app.error.DetailedException
import app.startup.OnboardingStore
import app.startup.TextResolver
import app.state3.StateViewModel
import app.timeout2.TimeoutConfig
import app.util.launchSafely
import app.queue.runWhenReady
import routes.OpenDeleteAccount
import routes.OpenPaymentMethods

class AccountViewModel(
    val onboardingStore: OnboardingStore,
    val textResolver: TextResolver,
    val profileSyncer: ProfileSyncer,
    val sessionRestoreUseCase: SessionRestoreUseCase,
    timeoutConfig: TimeoutConfig
) : StateViewModel<AccountState>() {

    init {

        // Load failures go to the error state (AccountLoadError), the same
        // handling RetryClicked uses.
        launchSafely(onError = { update(SetAccountStatus(AccountLoadError)) })  {
            update(SetAccountStatus(AccountLoading))

            val status = textResolver.fetchStatus()
            update(SetNewsletterStatus(status))
        }
        update(ClearAccountError())
    }
    override fun createInitialState(): AccountState {
        // The screen starts in AccountLoading, so a loading status is in place before the fetch
        // started in init reports anything.
        return AccountState(AccountLoading, false, false, false, "")
    }

    fun handleAction(action: AccountAction) {
        // Each branch handles one action kind. Branches that reach the network run inside
        // launchSafely, so that a thrown error goes to onError and does not escape handleAction.
        when (action) {
            is DeleteAccountConfirmed -> {
                // Only code 420 is split by reason; a 420 with any other errorCode applies no
                // update, and every non-420 failure gets DeletionFailed.
                launchSafely(onError = { error ->
                    // Code 420 carries the reason in errorCode
                    if (error is DetailedException && error.code == 420) {
                        // The description text picks the status. For example, a 420 whose
                        // description is "mob_client_has_active_order" becomes
                        // DeletionActiveOrder.
                        val reason = error.description
                        if (reason == "mob_client_deletion_forbidden") {
                            update(SetAccountStatus(DeletionForbidden))
                        } else if (reason == "mob_client_has_active_order") {
                            update(SetAccountStatus(DeletionActiveOrder))
                        }
                    } else {
                        update(SetAccountStatus(DeletionFailed))
                    }
                })  {
                    val holder = profileSyncer.authStateProvider

                    // AccountDeleted is set only after deleteClient returns without throwing. A
                    // throw skips that update and goes to the onError block above.
                    val token = holder.getClientId()
                    profileSyncer.clientApi.deleteClient(token, false)
                    update(SetAccountStatus(AccountDeleted))
                }
            }
            is LogoutClicked -> {
                launchSafely {
                    // Logout goes to the session use case with the UserLogout reason. This branch
                    // makes no change to the account state itself.
                    sessionRestoreUseCase.execute(RestoreSession(LogoutReason.UserLogout))
                }
            }
            is NewsletterToggled -> {
                val value = action.enabled

                // The switch changes in state before the request is sent. No onError is passed, so
                // this method does nothing to roll the switch back if the update request fails.
                update(SetNewsletterEnabled(value))

                launchSafely {
                    val token = textResolver.authHolder.getClientId()
                    textResolver.newsletterApi.updateNewsletterNotifications(token, value)
                }
            }
            is OpenScreenClicked -> {
                // Opening payment methods waits until the activity is ready, and this branch
                // changes no state.
                onboardingStore.navigator.runWhenActivityReady(ActivityNavigatorCall(OpenPaymentMethods))
            }
            is RetryClicked -> {
                // This repeats the load from init, so a failed load can reach AccountLoadError
                // again and can be retried any number of times.
                launchSafely(onError = { update(SetAccountStatus(AccountLoadError)) })  {
                    update(SetAccountStatus(AccountLoading))

                    val status = textResolver.fetchStatus()
                    update(SetNewsletterStatus(status))
                }
            }
            is profile.edit.event.CloseClicked -> onboardingStore.controller.finish()
            is ShowConfirmDialog -> {
                // The first SetDialogs flag is the confirm dialog and the second is the info
                // dialog. Passing (false, false) closes both.
                update(SetDialogs(true, false))
            }
            is ConfirmDialogAccepted -> {
                update(SetDialogs(false, false))
                // The dialog state is cleared first, so the confirm dialog does not stay open
                // behind the delete-account route.
                onboardingStore.router.runWhenReady(OpenDeleteAccount)
            }
            is ShowInfoDialog -> {
                update(SetDialogs(false, true))
            }
            is DismissDialog -> {
                update(SetDialogs(false, false))
            }
        }
    }
}
