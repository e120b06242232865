package app.state4

import app.dispatch.LocationTracker
import app.handlers.actionBucket
import app.loyalty2.BuyLoyaltyOptionCoroutine
import app.loyalty2.BuyOptionDateAction
import app.loyalty2.LoadDataAction
import app.loyalty2.LoyaltyPromoState
import app.state2.Action
import app.state2.ActionBucket
import app.state2.ActionContext
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import app.state2.Resource
import app.state2.Tagged
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Gap filled for `app/loyalty2/OrderPromoViewModel.kt` (`ActionReducer(tracker, 28)`): the store handlers of the
 * loyalty promo on an order, kind 28 (the only kind a built caller names). Loading asks the server for the order's
 * loyalty promo (`GET v5/clients/{id}/loyalty_option_promo`) and keeps it, or the failure, as the content.
 */
class ActionReducer(private val tracker: LocationTracker, val kind: Int) {

    /** The promo as the server gave it, or the failure. */
    private class ContentLoaded(val content: Resource) : Action

    val buckets: List<ActionBucket> = listOf(
        on(LoadDataAction::class) { load ->
            state.loadDataJob?.cancel()
            val orderId = state.initialOrderId
            val isBannerLoyaltyFlow = state.isBannerLoyaltyFlow
            val job = stateMachine.context.launch {
                val content = try {
                    Ready(tracker.api.getLoyaltyOptionPromo(tracker.authHolder.clientId, isBannerLoyaltyFlow, orderId!!))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
                dispatch(ContentLoaded(content))
            }
            state.copy(content = if (load.skipLoaderShowing) state.content else Loading.INSTANCE, loadDataJob = job)
        },
        on(ContentLoaded::class) { state.copy(content = it.content, loadDataJob = null) },
        // The date the picker gave for a date option: the option is bought with points (`payment_option_loyalty`).
        on(BuyOptionDateAction::class) { BuyLoyaltyOptionCoroutine(tracker)(this) },
    )

    private fun <A : Action> on(
        actionClass: KClass<A>,
        block: suspend ActionContext<LoyaltyPromoState>.(A) -> Tagged,
    ): ActionBucket = actionBucket(actionClass, block)
}
