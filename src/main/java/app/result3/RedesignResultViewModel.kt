package app.result3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deps.ShowAction
import app.orderdetails.OrderInfoCoroutine
import app.state2.Loading
import app.state2.Store
import app.state4.ActionReducer
import app.ui.util.FlowHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel

class RedesignResultViewModel(
    args: ShowAction
) : ViewModel(), FlowHandler {

    val interactor = args.interactor as OrderInfoCoroutine

    val contentState =
        Store.createStore(
            initialState = RedesignResultState(Loading),
            viewModelScope = viewModelScope,
            onAction = ActionReducer(args, 17)
        )
    /**
     * Emits only when content changes, so job-only state changes do not redraw the screen.
     */
    val contentFlow: Flow<RedesignResultScreenStateUpdate> =
        contentState
            .distinctUntilChangedBy { it.content }
            .map { RedesignResultScreenStateUpdate(it.content) }

    init {
        // Dispatched on creation, so content loading starts as soon as the view model exists.
        contentState.dispatchAction(RootDetector)
    }

    override suspend fun process() = interactor.process()

    override fun getFlow2() = (interactor.queueConsumer as Channel).receiveAsFlow()

    override suspend fun reduce(events: List<Event>) = interactor.reduce(events)
}
