/*
 * Hilt view model for the redesigned result screen. Its store starts in Loading,
 * RedesignResultActions handles its actions, and RootDetector is dispatched on creation.
 * FlowHandler calls are delegated to the interactor.
 */
package app.result3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deps.ShowAction
import app.orderdetails.OrderInfoCoroutine
import app.state2.Loading
import app.state2.Store
import app.ui.util.FlowHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import app.state2.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RedesignResultViewModel @Inject constructor(
    val args: ShowAction
) : ViewModel(), FlowHandler {

    /**
     * The cast requires args.interactor to be an OrderInfoCoroutine.
     */
    val interactor = args.interactor as OrderInfoCoroutine

    val contentState =
        Store.createStore(
            initialState = RedesignResultState(Loading.INSTANCE),
            viewModelScope = viewModelScope,
            onAction = RedesignResultActions(args)
        )
    /**
     * Emits content only when it changes, so updates that touch only the jobs do not reach
     * collectors.
     */
    val contentFlow: Flow<Resource> =
        contentState
            .distinctUntilChangedBy { (it as RedesignResultState).content }
            .map { (it as RedesignResultState).content }

    init {
        contentState.dispatchAction(RootDetector)
    }

    override suspend fun process() = interactor.process()

    override fun getFlow2() = (interactor.queueConsumer as Channel<Any>).receiveAsFlow()

    override suspend fun reduce(events: List<*>) = interactor.reduce(events)
}
