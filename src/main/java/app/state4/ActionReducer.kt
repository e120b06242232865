package app.state4

import app.dispatch.LocationTracker
import app.handlers.actionBucket
import app.loyalty2.BuyLoyaltyOptionCoroutine
import app.loyalty2.BuyLoyaltyOptionWithScheduleCoroutine
import app.loyalty2.BuyOptionCoroutine
import app.loyalty2.BuyOptionDateAction
import app.loyalty2.BuyOptionShiftAction
import app.loyalty2.BuyOptionSplitAction
import app.loyalty2.BuyOrderFinishedAction
import app.loyalty2.LoadDataAction
import app.loyalty2.LoyaltyPromoState
import app.loyalty2.LoyaltyResultScreenCoroutine
import app.loyalty2.NavigateToErrorAction
import app.loyalty2.ShowDatePickerCoroutine
import app.loyalty2.ShowDatePickerAction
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
 * loyalty promo (`GET v5/clients/{id}/loyalty_option_promo`, its options as `PaymentRepository2` maps them) and keeps
 * it, or the failure, as the content; a tapped option opens the date picker (a date) or is bought (a shift or split).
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
                    Ready(tracker.promoRepository.loadPaymentSchedule(orderId!!, isBannerLoyaltyFlow))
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
        on(ShowDatePickerAction::class) { ShowDatePickerCoroutine(tracker)(this) },
        on(BuyOptionShiftAction::class) { BuyLoyaltyOptionWithScheduleCoroutine(tracker)(this) },
        on(BuyOptionSplitAction::class) { BuyOptionCoroutine(tracker) },
        on(BuyOrderFinishedAction::class) { state.copy(isAnyOptionBought = true) },
        // A failed purchase: the loyalty error screen.
        on(NavigateToErrorAction::class) { LoyaltyResultScreenCoroutine(tracker); state },
    )

    private fun <A : Action> on(
        actionClass: KClass<A>,
        block: suspend ActionContext<LoyaltyPromoState>.(A) -> Tagged,
    ): ActionBucket = actionBucket(actionClass, block)
}
