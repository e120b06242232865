/*
 * Loads the payment schedule for the state's initial order and banner flag, then passes
 * PromoLoaded with the data or PromoLoadFailed with the error to stateFlow.launch.
 */
package app.loyalty2

import kotlinx.coroutines.CoroutineScope
import app.dispatch.LocationTracker
import app.state2.ActionContext
import app.state2.launch

class LoadLoyaltyDataCoroutine(
        val repository: LocationTracker,
        val stateFlow: ActionContext<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = stateFlow.state as LoyaltyPromoState
        // runCatching also turns a null initialOrderId, thrown by !!, into PromoLoadFailed.
        val result = runCatching {
                repository.promoRepository.loadPaymentSchedule(state.initialOrderId!!, state.isBannerLoyaltyFlow)
        }
        result.onSuccess { data ->
            stateFlow.launch(PromoLoaded(data))
        }
        result.onFailure { error ->
            stateFlow.launch(PromoLoadFailed(error))
        }
    }
}
