package app.resultscreen

import analytics.AnalyticsManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat2.RepositoryDelegate
import app.dependencies.ScreenDependencies
import app.navigation.actions.ResultRefreshAction
import app.navigation.actions.ScreenUiState
import app.state2.Loading
import app.state2.Store
import app.ui.util.FlowHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ResultScreenViewModel(
    deps: ScreenDependencies,
    repo: RepositoryDelegate,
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
            initialState = ScreenUiState(deps.title(), null, Loading, null, null, null, false),
            scope = viewModelScope,
            reducer = { action -> deps.onAction(this, action) }
        ).also { it.dispatchAction(ResultRefreshAction) }

    /**
     * Declared after `store` because it needs the already-created store.
     */
    val dataProvider = StepRunner(store, 0)

    /**
     * Each access builds a new flow over the same queue, so collectors share and split its items.
     */
    override val flow2
        get() = repository.queue.receiveAsFlow()

    override suspend fun process(): Any? {
        return repository.process()
    }

    override suspend fun reduce(list: List<Any?>): Any? {
        return repository.reduce(list)
    }

    init {
        viewModelScope.launch {
            // A new event cancels the handling of the previous one if it is still running.
            repo.source.events.collectLatest {
                deps.onRepositoryUpdate(it)
            }
        }
    }
}
