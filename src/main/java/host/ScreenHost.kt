package host

import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import app.handlers.actionBucket
import app.navigation.actions.*
import app.state2.SuspendFunctionHolder
import app.navigation.actions.ResultRefreshAction
import app.navigation.actions.ScreenUiState
import app.resultscreen.ResultAnalyticsPresenter
import app.resultscreen.ResultCollector
import app.resultscreen.ResultScreenContent
import app.screens.ScreensLoader
import app.state2.Action
import app.state2.ActionBucket
import app.state2.ActionContext
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import app.state2.Resource
import app.state2.Tagged
import app.ui.holder.AndroidViewHolder
import clients.ClientInfoStore
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import java.io.Serializable
import android.os.Parcelable
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * For `app/resultscreen/ResultScreenViewModel.kt`: what the server-templated result screen works with: its
 * config (the `config` argument), the presenter that closes it ([ResultAnalyticsPresenter]), the store's handlers
 * ([actions]: a refresh loads the screen's server config through [ScreensLoader] unless a load still runs, a
 * [CloseAction] leaves the screen by its close parameters, a clicked button is kept for the fragment, which turns it
 * into the action that the handlers of `app/navigation/actions` run: a link, a navigation) and the kept client info ([onRepositoryUpdate]).
 */
class ScreenHost @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    analyticsManager: AnalyticsManager,
    private val screensLoader: ScreensLoader,
) {

    @JvmField
    val presenter: Any = ResultAnalyticsPresenter(analyticsManager, AndroidViewHolder())

    @JvmField
    val clientInfoStore = ClientInfoStore()

    val config: ResultScreenUIConfig get() = savedStateHandle.get<ResultScreenUIConfig>("config")!!

    val actions: List<ActionBucket> = listOf(
        actionBucket<ScreenUiState, ResultRefreshAction>(ResultRefreshAction::class) { onAction(this, it) },
        actionBucket<ScreenUiState, CloseAction>(CloseAction::class) { onAction(this, it) },
        // Kind 26 of the merged app/startup/StateReducer.kt (moved): the clicked button, for the fragment's ResultButtonCollector.
        actionBucket<ScreenUiState, ButtonAction>(ButtonAction::class) { state.copy(buttonActionParams = it.buttonActionParams) },
        ActionBucket(UrlAction::class, SuspendFunctionHolder(OpenUriCoroutine(this, null))),
        ActionBucket(GoToShopsAction::class, SuspendFunctionHolder(ResultStateUpdateCoroutine(this, null))),
        ActionBucket(GoToMainScreenAction::class, SuspendFunctionHolder(ResultStateRetryCoroutine(this, null))),
        ActionBucket(GoToProfileAction::class, SuspendFunctionHolder(ResultStateUpdateAltCoroutine(this, null))),
        ActionBucket(GoToAuthorizationAction::class, SuspendFunctionHolder(ShowErrorCoroutine(this, null))),
        ActionBucket(GoToOrderInfoScreenAction::class, SuspendFunctionHolder(OrderInfoNavigationCoroutine(this, null))),
        ActionBucket(CancelAction::class, SuspendFunctionHolder(PaymentCancelCoroutine(this, null))),
        ActionBucket(LoyaltyDeliveryAlfaCardAction::class, SuspendFunctionHolder(LoyaltyDeliveryAlfaCardCoroutine(this, null))),
    )

    /** The screen's id, from the `config` argument (kind 2 of `app/resultscreen/ResultScreenLambda.kt`, moved here). */
    fun title(): String {
        val x = savedStateHandle
        // A missing key and a present key holding null are separate failures with separate
        // messages.
        if (!x.contains("config")) {
            throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
        }
        if (
            !Parcelable::class.java.isAssignableFrom(ResultScreenUIConfig::class.java) &&
            !Serializable::class.java.isAssignableFrom(ResultScreenUIConfig::class.java)
        ) {
            throw UnsupportedOperationException(
                ResultScreenUIConfig::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val cfg = x.get<ResultScreenUIConfig>("config")
            ?: throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value")
        return cfg.screenId
    }

    suspend fun onAction(context: ActionContext<ScreenUiState>, action: Action): Tagged {
        val state = context.state
        if (action is CloseAction) {
            (presenter as ResultAnalyticsPresenter).dispatchCloseCallbacks(action)
            return state
        }
        if (state.screensContentJob?.isActive == true) return state
        val job = context.stateMachine.context.launch {
            val loaded = screensLoader.loadScreen(state.screenId)
            context.update { current ->
                (current as ScreenUiState).copy(
                    screenConfig = loaded.getOrNull(),
                    screensContent = loaded.fold({ Ready(ResultScreenContent(it.key, config, it)) }, { Failure(it) }),
                )
            }
        }
        return state.copy(screensContent = Loading.INSTANCE, screensContentJob = job)
    }

    /** The repository's client info: a loaded one is kept ([ClientInfoStore]), other states leave the last one. */
    fun onRepositoryUpdate(resource: Resource) {
        ResultCollector(clientInfoStore, null).invoke(resource, null)
    }
}
