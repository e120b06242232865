package app.loyalty2

import errorcheck.CancellationUtils
import kotlinx.coroutines.CoroutineScope
import app.dispatch.LocationTracker
import app.state2.ActionContext

class BuyOptionJobCoroutine(
        val dialogHost: LocationTracker,
        val action: BuyOptionParams,
        val stateFlow: ActionContext<LoyaltyPromoState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs inside the job stored as buyOptionJob, so isBuyingOption is true until this
        // returns.
        val result = dialogHost.smsAuthUseCase(action)
        result.onSuccess {
            // On success the state is reduced first, then the event is sent, so collectors see the
            // updated state.
            // The bought option becomes the promo's option (the date kind of the off-build
            // app/startup/StateReducer).
            stateFlow.update { (it as LoyaltyPromoState).copy(optionId = (stateFlow.action as BuyOptionDateAction).optionDate.id) }
            dialogHost.holder.events.send(OptionBoughtEvent(true))
        }
        result.onFailure { error ->
            if (!CancellationUtils.isCancellation(error)) {
                dialogHost.holder.events.send(ErrorEvent(error))
            } else {
                dialogHost.dataSourceTask.runSuspending()
                dialogHost.holder.events.send(RefreshedEvent)
            }
        }
    }
}
