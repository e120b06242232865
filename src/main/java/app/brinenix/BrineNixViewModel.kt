package app.brinenix

import analytics.AnalyticsEvent
import analytics.Dimension
import approvalstate.BankApprovalAction
import approvalstate.BankApprovalState
import approvalstate.EmailError
import approvalstate.EmailField
import approvalstate.ScreenState
import app.auth.AuthHolder
import auth.SessionStorage
import auth.UserPrefs
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData
import config.ScreensConfigRepository
import mvi.BaseViewModel
import navigation.NavigationCommand
import navigation.NavigationDelegate
import navigator.ScreenNavigator
import tracking.ApprovalAnalytics
import validation.EmailValidator
import viewmodel.launchSafe

/**
 * Drives the bank approval screen: validates the email, loads bank data and reacts to agreement
 * and notification checkboxes.
 */
class BrineNixViewModel(
    private val repository: ScreenNavigator,
    internal val sessionStorage: SessionStorage,
    internal val userPrefs: UserPrefs,
    internal val authHolder: AuthHolder,
    internal val analyticsDelegate: ApprovalAnalyticsDelegate,
    private val analytics: ApprovalAnalytics,
    internal val screensConfigRepository: ScreensConfigRepository
) : BaseViewModel<BankApprovalState>(), NavigationDelegate {

    private var notificationApproved: Boolean = false
    /**
     * Kept from the last BankDataConfirmed action.
     */
    private var confirmedBankData: ConfirmedBankData? = null

    private val emailValidator by lazy(LazyThreadSafetyMode.NONE) { EmailValidator() }

    override fun createInitialState(): BankApprovalState =
        BankApprovalState(ScreenState.Loading, "", "", EmailField("", null), false, null, null, false, false, false)

    fun onAction(action: BankApprovalAction) {
        when (action) {
            is BankApprovalAction.EmailChanged -> {
                // The email is revalidated on every keystroke, but the result is only surfaced
                // once an error is already visible.
                val validationError =
                    if (!emailValidator.isValid(action.email)) EmailError.NOT_CORRECT_DATA
                    else null
                // Ошибку при вводе показываем, только если она уже была показана
                val error = if (currentState.email.error != null) validationError else null

                // An analytics error event fires only when an error is actually shown, not on
                // every invalid keystroke.
                if (error != null) {
                    analytics.tracker.logEvent(
                        AnalyticsEvent(
                            "Authorization",
                            "Approval",
                            "Approval",
                            "Error",
                            mapOf(Dimension.DIM_4 to "Email")
                        )
                    )
                }

                setState { copy(email = EmailField(action.email, error)) }
            }

            is BankApprovalAction.BankDataConfirmed -> {
                confirmedBankData = action.data
                // The loading state is set before the launch, so the screen switches at once;
                // onError keeps the data so a retry can reuse it.
                setState { copy(screen = ScreenState.Loading) }

                launchSafe(
                    onError = { setState { copy(screen = ScreenState.Error(action.data)) } },
                    block = ConfirmBankDataLambda(this, action.data)
                )
            }

            BankApprovalAction.BackClicked -> {
                launchSafe(block = WaitForSessionLambda(this))
            }

            BankApprovalAction.ContinueClicked -> {
                analytics.tracker.logEvent(
                    AnalyticsEvent("Authorization", "Approval", "Continue", "Click", emptyMap())
                )

                val email = currentState.email

                val emailError =
                    if (!emailValidator.isValid(email.value)) EmailError.NOT_CORRECT_DATA
                    else null

                when {
                    emailError == null -> {
                        // launchSafe does not wait for the block, so isLoading is cleared right
                        // after the launch, not when the work finishes.
                        setState { copy(isLoading = true) }

                        launchSafe(block = ContinueApprovalLambda(this, true))

                        setState { copy(isLoading = false) }
                    }

                    else -> setState { copy(email = email.copy(error = emailError)) }
                }
            }

            BankApprovalAction.RetryClicked -> {
                launchSafe(block = RetryLambda(this))
            }

            is BankApprovalAction.DocumentClicked -> repository.openUrl(action.document.url)
            is BankApprovalAction.LinkClicked -> repository.openUrl(action.link.url)
            is BankApprovalAction.AgreementChecked -> {
                // The continue button state always follows the agreement checkbox.
                setState { copy(isAgreementAccepted = action.isChecked) }
                analytics.trackCheckbox(action.agreement, "Approval")
                setState { copy(isButtonEnabled = action.isChecked) }
            }

            is BankApprovalAction.NotificationsChecked -> {
                analytics.trackCheckbox(action.agreement, "Approval")
                notificationApproved = action.isChecked

                setState { copy(isNotificationApproved = action.isChecked) }
            }

            BankApprovalAction.HintClicked -> setState { copy(isBottomSheetVisible = true) }

            BankApprovalAction.HintDismissed -> setState { copy(isBottomSheetVisible = false) }

            BankApprovalAction.ScreenShown -> {
                // Impressions are counted only for visible content without the hint sheet, so
                // loading, error or sheet states are not tracked.
                if (viewState.value.screen is ScreenState.Content && !viewState.value.isBottomSheetVisible) {
                    analytics.tracker.logEvent(
                        AnalyticsEvent("Authorization", "Approval", "Approval", "Impression", emptyMap())
                    )
                }
            }
        }
    }

    override suspend fun navigate(commands: List<NavigationCommand>) = repository.navigate(commands)

    override suspend fun awaitSession() = repository.awaitSession()

    override fun navigationEvents() = repository.navigationEvents()

    companion object
}
