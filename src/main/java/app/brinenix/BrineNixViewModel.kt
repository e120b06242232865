/*
 * Drives the bank data approval screen. Each BankApprovalAction passed to onAction either updates
 * BankApprovalState through setState, logs analytics, or starts a coroutine through launchSafe
 * with a lambda class that gets this view model and calls back into its state and navigation. The
 * screen starts in Loading, and BankDataConfirmed loads the client data and moves it to Content or
 * Error. Navigation, session waiting and navigation events are delegated to the injected
 * ScreenNavigator. An email error first appears only when a Continue click finds the address
 * invalid.
 */
package app.brinenix

import app.dimension.AnalyticsEvent2 as AnalyticsEvent
import app.dimension.ShopDimension as Dimension
import approvalstate.BankApprovalAction
import approvalstate.BankApprovalState
import approvalstate.EmailError
import approvalstate.EmailField
import approvalstate.ScreenState
import app.auth.AuthHolder
import auth.SessionStorage
import app.auth.TryLoginUseCase as UserPrefs
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData
import app.config3.ScreensConfigRepository
import mvi.BaseViewModel
import navigation.NavigationCommand
import navigation.NavigationDelegate
import navigator.ScreenNavigator
import tracking.ApprovalAnalytics
import app.validation.EmailValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import viewmodel.launchSafe
import app.lorvador.AuthDataConfirmed

@HiltViewModel
class BrineNixViewModel @Inject constructor(
    private val repository: ScreenNavigator,
    internal val sessionStorage: SessionStorage,
    internal val userPrefs: UserPrefs,
    internal val authHolder: AuthHolder,
    internal val analyticsDelegate: BankAuthUseCase,
    private val analytics: ApprovalAnalytics,
    internal val screensConfigRepository: ScreensConfigRepository
) : BaseViewModel<BankApprovalState>(), NavigationDelegate {

    /**
     * Mirrors the isNotificationApproved flag in state and is kept as a plain field that the
     * lambdas holding this view model can read.
     */
    internal var notificationApproved: Boolean = false
    /**
     * Set from BankDataConfirmed before loading starts, so it holds the last bank data the screen
     * was asked to confirm.
     */
    internal var confirmedBankData: ConfirmedBankData? = null

    /**
     * Created on first use without synchronization, so it is meant to be touched from a single
     * thread only.
     */
    private val emailValidator by lazy(LazyThreadSafetyMode.NONE) { EmailValidator(null) }

    /**
     * Starts in Loading with empty name and birthdate, an empty email without an error, all flags
     * false and no documents.
     */
    override fun createInitialState(): BankApprovalState =
        BankApprovalState(ScreenState.Loading, "", "", EmailField("", null), false, null, null, false, false, false)

    fun onAction(action: BankApprovalAction) {
        when (action) {
            is BankApprovalAction.EmailChanged -> {
                val validationError =
                    if (!emailValidator.isValidEmail(action.email)) EmailError.NOT_CORRECT_DATA
                    else null
                // Ошибку при вводе показываем, только если она уже была показана
                val error = if (currentState.email.error != null) validationError else null

                // The event is logged only while an error stays visible. If Continue has marked
                // the email invalid, each later keystroke that is still invalid logs one more
                // Error event.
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
                // Stored before the switch to Loading. On failure the Error state keeps the same
                // data, so the error screen has it at hand.
                confirmedBankData = action.data
                setState { copy(screen = ScreenState.Loading) }

                launchSafe(
                    onError = { setState { copy(screen = ScreenState.Error(action.data)) } },
                    block = ConfirmBankDataLambda(this, action.data)
                )
            }

            BankApprovalAction.BackClicked -> {
                // Back only waits for the session through the navigator. It changes no state here.
                launchSafe(block = WaitForSessionLambda(this))
            }

            BankApprovalAction.ContinueClicked -> {
                analytics.tracker.logEvent(
                    AnalyticsEvent("Authorization", "Approval", "Continue", "Click", emptyMap<Dimension, String>())
                )

                val email = currentState.email

                // Unlike EmailChanged, this check always applies its result. An invalid address
                // therefore sets the error that turns on live validation while typing.
                val emailError =
                    if (!emailValidator.isValidEmail(email.value)) EmailError.NOT_CORRECT_DATA
                    else null

                when {
                    emailError == null -> {
                        // isLoading is cleared when the approval's work ends, also on failure.
                        setState { copy(isLoading = true) }

                        launchSafe(block = ContinueApprovalLambda(this, true))
                            .invokeOnCompletion { setState { copy(isLoading = false) } }
                    }

                    else -> setState { copy(email = email.copy(error = emailError)) }
                }
            }

            // Runs RetryLambda with this view model and leaves the screen state as it is here.
            BankApprovalAction.RetryClicked -> {
                launchSafe(block = RetryLambda(this))
            }

            is BankApprovalAction.DocumentClicked -> repository.openUrl(action.document.url)
            is BankApprovalAction.LinkClicked -> repository.openUrl(action.link.url)
            is BankApprovalAction.AgreementChecked -> {
                // Both the agreement flag and the button's enabled state follow the checkbox, so
                // unchecking it disables Continue again.
                setState { copy(isAgreementAccepted = action.isChecked) }
                analytics.trackCheckbox(action.agreement, "Approval")
                setState { copy(isButtonEnabled = action.isChecked) }
            }

            is BankApprovalAction.NotificationsChecked -> {
                analytics.trackCheckbox(action.agreement, "Approval")
                // The field and the state flag are set together so they stay equal.
                notificationApproved = action.isChecked

                setState { copy(isNotificationApproved = action.isChecked) }
            }

            BankApprovalAction.HintClicked -> setState { copy(isBottomSheetVisible = true) }

            BankApprovalAction.HintDismissed -> setState { copy(isBottomSheetVisible = false) }

            BankApprovalAction.ScreenShown -> {
                // Reads the live viewState value and skips the impression while the hint bottom
                // sheet covers the content.
                if (viewState.value.screen is ScreenState.Content && !viewState.value.isBottomSheetVisible) {
                    analytics.tracker.logEvent(
                        AnalyticsEvent("Authorization", "Approval", "Approval", "Impression", emptyMap<Dimension, String>())
                    )
                }
            }
        }
    }

    /**
     * All three navigation members forward unchanged to the injected ScreenNavigator.
     */
    override suspend fun navigate(commands: List<NavigationCommand>) = repository.navigate(commands)

    override suspend fun awaitSession() = repository.awaitSession()

    override fun navigationEvents() = repository.navigationEvents()

    /** For ConfirmAuthDataCoroutine: tells the screen's host how the approval ended. */
    internal val approvalNotifier = ApprovalNotifier()

    /** For AuthDataConfirmationLambda: the host's confirmation of the data continues the approval as confirmed. */
    fun handleAction(action: AuthDataConfirmed) {
        // Runs the same continuation as a Continue click but without email validation and without
        // the isLoading flag, and the action's contents are not read.
        launchSafe(block = ContinueApprovalLambda(this, true))
    }

    companion object
}
