package app.notifications2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.DispatchingLambda
import app.orderdetails.OrderInfoCoroutine
import app.resultscreen.StepRunner
import app.state2.Loading
import app.state2.Store
import app.ui.util.FlowHandler
import app.usecase.Refreshable
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * View model of the notifications screen. [NotificationsDependencies] supplies the delegate
 * that [process] and [reduce] forward to.
 */
class NotificationsViewModel(dependencies: NotificationsDependencies) :
    ViewModel(), FlowHandler,
    Refreshable {

    val delegate: OrderInfoCoroutine = dependencies.tracker
    /**
     * Builds the store with the initial loading state and dispatches Feature at once, so loading
     * starts when the view model is created.
     */
    val viewState: Store = Store.create(
        NotificationsViewModelState(Loading, null, false, null),
        viewModelScope,
        DispatchingLambda(27, dependencies, this),
    ).also { store ->
        store.dispatchAction(action = Feature)
    }
    /**
     * The constant 7 is passed through to StepRunner unchanged.
     */
    val eventsHolder: StepRunner = StepRunner(viewState, 7)

    override suspend fun process(): Any? = delegate.process()

    override suspend fun reduce(list: List<Any>): Any? = delegate.reduce(
        list
    )

    override fun refresh(force: Boolean) {
        // The force flag is ignored; every refresh dispatches the same Feature action.
        viewState.dispatchAction(action = Feature)
    }

    override fun stop() {}

    override fun getFlow2() = delegate.events.receiveAsFlow()
}
