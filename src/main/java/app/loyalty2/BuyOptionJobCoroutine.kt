package app.loyalty2

import cancellation.CancellationUtils
import kotlinx.coroutines.CoroutineScope
import app.dispatch.LocationTracker
import app.startup.StateReducer
import app.state2.ActionContext

class BuyOptionJobCoroutine(
        val dialogHost: LocationTracker,
        val action: BuyOptionParams,
        val stateFlow: ActionContext
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs inside the job stored as buyOptionJob, so isBuyingOption is true until this
        // returns.
        val result = dialogHost.smsAuthUseCase.execute(action)
        result.onSuccess {
            // On success the state is reduced first, then the event is sent, so collectors see the
            // updated state.
            stateFlow.reduce(StateReducer(stateFlow, 27))
            stateFlow.sendEvent(OptionBoughtEvent(true))
        }
        result.onFailure { error ->
            if (!CancellationUtils.isCancellation(error)) {
                stateFlow.sendEvent(ErrorEvent(error))
            } else {
                dialogHost.dataSourceTask.refresh()
                stateFlow.sendEvent(RefreshedEvent)
            }
        }
    }
}
