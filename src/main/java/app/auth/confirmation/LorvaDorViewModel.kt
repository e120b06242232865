/*
 * ViewModel that starts the auth-data confirmation request in its own scope. It hands event
 * processing, reducing and the event flow to the order-info coroutine taken from the location
 * tracker.
 */
package app.auth.confirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.LocationTracker
import app.orderdetails.OrderInfoCoroutine
import app.state2.Loading
import app.state2.RequestFactory
import app.state4.ActionReducer
import app.ui.util.FlowHandler
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.Channel

class LorvaDorViewModel(locationTracker: LocationTracker) : ViewModel(), FlowHandler {
    private final val flow: OrderInfoCoroutine

    init {
        this.flow = locationTracker.orderInfo
        // Starts in Loading with no config and no job, under the fixed no-data screen id that the
        // config loader later reads.
        val initial = AuthDataConfirmationDialogViewModelState("error_screen_auth_id_no_data", null, Loading, null, null)
        run {
            val dispatcher = ActionReducer(locationTracker, 11);
            RequestFactory.create(initial, viewModelScope, dispatcher)
                .start(RequestContext)
        }
    }

    override suspend fun process() {
        this.flow.process()
    }

    /**
     * Events come from the coroutine's queue consumer, which must be a Channel or the cast throws.
     */
    override fun getFlow2(): Flow<*> = (this.flow.queueConsumer as Channel<*>).receiveAsFlow();

    override suspend fun reduce(events: List<Any>) {
        this.flow.reduce(events)
    }
}
