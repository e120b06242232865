/*
 * Runs a schedule-based purchase through dialogHost.smsAuthUseCase. On success it writes the
 * bought option id into the state and then sends OptionBoughtEvent(true) to the holder's events.
 * On failure it sends ErrorEvent with the error.
 */
package app.loyalty2

import kotlinx.coroutines.CoroutineScope
import app.dispatch.LocationTracker
import app.state2.ActionContext

class BuyOptionWithScheduleCoroutine(
    val dialogHost: LocationTracker,
    val buyRequest: BuyOptionParams,
    val collector: ActionContext<LoyaltyPromoState>
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val result = dialogHost.smsAuthUseCase(buyRequest)
            result.onSuccess {
                // The bought option becomes the promo's option (the shift kind of the off-build
                // app/startup/StateReducer).
                collector.update { (it as LoyaltyPromoState).copy(optionId = (collector.action as BuyOptionShiftAction).option.id) }
                dialogHost.holder.events.send(OptionBoughtEvent(true))
            }
            // Unlike the date variant, a cancellation is also reported as ErrorEvent, with no
            // refresh.
            result.onFailure { error ->
                dialogHost.holder.events.send(ErrorEvent(error))
            }
        }
    }
