package app.resultscreen

import analytics.AnalyticsManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat2.ClientInfoDelegate
import host.ScreenHost
import app.navigation.actions.ResultRefreshAction
import app.navigation.actions.ScreenUiState
import app.state2.Loading
import app.state2.Store
import app.ui.util.FlowHandler
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.dimension.AnalyticsEvent2
import app.navigation.actions.CloseAction
import com.valvotra.bnpl.analytics.AnalyticsEvent
import fragments.RESULT_CLOSED
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ResultScreenViewModel @Inject constructor(
    deps: ScreenHost,
    repo: ClientInfoDelegate,
    analyticsManager: AnalyticsManager
) : ViewModel(), FlowHandler {

    /**
     * Throws ClassCastException if the presenter is any other type.
     */
    val repository = deps.presenter as ResultAnalyticsPresenter

    val analyticsManager = analyticsManager

     /**
      * Starts in Loading and dispatches a refresh right after creation, so loading begins when the
      * view model is built.
      */
     val store =
        Store.create(
            initialState = ScreenUiState(deps.title(), null, Loading.INSTANCE, null, null, null, false),
            scope = viewModelScope,
            actions = deps.actions
        ).also { it.dispatchAction(ResultRefreshAction.INSTANCE) }

    /**
     * Declared after `store` because it needs the already-created store.
     */
    val dataProvider = StepRunner(store, 0)

    /**
     * Each access builds a new flow over the same queue, so collectors share and split its items.
     */
    override fun getFlow2() = repository.queueConsumer.receiveAsFlow()

    override suspend fun process() = repository.process()

    override suspend fun reduce(list: List<*>) = repository.reduce(list)

    init {
        viewModelScope.launch {
            // A new event cancels the handling of the previous one if it is still running.
            repo.state.collectLatest {
                deps.onRepositoryUpdate(it)
            }
        }
    }

    /** For `BaseScreenUiFragment`: the screen's analytics events (the shown event) go to the analytics manager. */
    val events = ScreenEvents(analyticsManager::trackEvent)

    private val config: ResultScreenUIConfig = deps.config

    private val effectQueue = Channel<ScreenEffect?>(Channel.UNLIMITED)

    /** For `BaseScreenUiFragment`: what the fragment does for the screen (the close result for the screen below). */
    val effects = effectQueue.receiveAsFlow()

    /**
     * For `ResultScreenUIFragment` (`ResultScreenUI`'s close): the screen below gets the close parameters
     * (`fragments.RESULT_CLOSED`, as `fragments.observeEvents` reads them), then the store closes the screen by them.
     */
    fun closeScreen() {
        val params = config.onCloseCallbackParams
        effectQueue.trySend(ScreenEffect {
            it.parentFragmentManager.setFragmentResult(RESULT_CLOSED, bundleOf("onCloseCallbackParams" to params))
            store.dispatchAction(CloseAction(AnalyticsEvent2(config.screenId, "result_screen", "close", "click", emptyMap<Any?, Any?>()), params?.analyticsEvent, params))
        })
    }

    /** For `ResultScreenUIFragment`: back leaves the screen as its close does. */
    fun onBackAction() = closeScreen()

    fun interface ScreenEvents {
        fun onEvent(event: AnalyticsEvent)
    }

    fun interface ScreenEffect {
        fun handle(fragment: Fragment)
    }
}
