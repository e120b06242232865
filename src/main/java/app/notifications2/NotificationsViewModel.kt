/*
 * Wires the notifications screen to a Store that starts in Loading and routes actions to
 * NotificationsHandlers, while process, reduce and the event flow all come from the dependencies'
 * tracker.
 */
package app.notifications2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.orderdetails.OrderInfoCoroutine
import app.state2.Loading
import app.state2.Store
import app.ui.util.FlowHandler
import app.usecase.Refreshable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * View model of the notifications screen. [NotificationsDependencies] supplies the delegate
 * that [process] and [reduce] forward to.
 */
@HiltViewModel
class NotificationsViewModel @Inject constructor(dependencies: NotificationsDependencies) :
    ViewModel(), FlowHandler,
    Refreshable {

    val delegate: OrderInfoCoroutine = dependencies.tracker
    /**
     * Feature is dispatched as soon as the store exists, so loading begins when the view model is
     * created.
     */
    val viewState: Store = Store.create(
        NotificationsViewModelState(Loading.INSTANCE, null, false, null),
        viewModelScope,
        NotificationsHandlers(dependencies, this),
    ).also { store ->
        store.dispatchAction(action = Feature)
    }
    /**
     * The store's states as the screen's state (step 7 of the merged `app/resultscreen/StepRunner`).
     */
    val eventsHolder: Flow<NotificationsViewModelState> = NotificationsStates(viewState)

    override suspend fun process() = delegate.process()

    override suspend fun reduce(list: List<*>) = delegate.reduce(
        list
    )

    override fun refresh(force: Boolean) {
        // The force flag makes no difference here: every refresh dispatches Feature again.
        viewState.dispatchAction(action = Feature)
    }

    override fun stop() {}

    /**
     * receiveAsFlow hands each queued item to only one collector, so two collectors would split
     * the events between them.
     */
    override fun getFlow2() = delegate.queueConsumer.receiveAsFlow()
}
