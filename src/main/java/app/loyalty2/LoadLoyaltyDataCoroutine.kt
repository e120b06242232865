package app.loyalty2

import app.qr.web.ErrorStateUpdate
import kotlinx.coroutines.CoroutineScope
import app.dispatch.LocationTracker
import app.state4.ActionReducer
import app.state2.ActionContext

/**
 * Loads promo data for the current order and option, then reduces the result into the state as
 * success or error.
 */
class LoadLoyaltyDataCoroutine(
        val repository: LocationTracker,
        val stateFlow: ActionContext
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the state once, so the request uses the ids as they were when the load started.
        val state = stateFlow.state as LoyaltyPromoState
        val result = repository.deeplinkHandler.execute(
                LoyaltyOptionPromoParams(state.initialOrderId, state.optionId, state.isBannerLoyaltyFlow)
        )
        result.onSuccess { data ->
            stateFlow.reduce(ActionReducer(data, 29))
        }
        result.onFailure { error ->
            stateFlow.reduce(ErrorStateUpdate(error, 27))
        }
    }
}
