package app.loyalty2

import kotlinx.coroutines.CoroutineScope
import app.dispatch.LocationTracker
import app.startup.StateReducer
import app.state2.ActionContext

class BuyOptionWithScheduleCoroutine(
    val dialogHost: LocationTracker,
    val buyRequest: BuyOptionParams,
    val collector: ActionContext
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Same flow as the date purchase, but every failure, including cancellation, is sent as
         * ErrorEvent and nothing is refreshed.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            val result = dialogHost.smsAuthUseCase.execute(buyRequest)
            result.onSuccess {
                // Reducer tag 28 here, while the date purchase uses 27.
                collector.reduce(StateReducer(collector, 28))
                collector.sendEvent(OptionBoughtEvent(true))
            }
            result.onFailure { error ->
                collector.sendEvent(ErrorEvent(error))
            }
        }
    }
