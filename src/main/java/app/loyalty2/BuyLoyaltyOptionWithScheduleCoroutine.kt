/*
 * Handles a shift-based option purchase. Unless a purchase job is already active, it reads the
 * order and card ids from the loaded promo, takes the option id and its payment schedule id from
 * the action, and launches BuyOptionWithScheduleCoroutine. The new job replaces buyOptionJob and
 * errorJob is cleared.
 */
package app.loyalty2

import kotlinx.coroutines.launch
import app.dispatch.LocationTracker
import app.loyalty.LoyaltyOptionPromo
import app.state2.ActionContext
import app.state2.Ready
import app.state2.Tagged
import timber.log.Timber

class BuyLoyaltyOptionWithScheduleCoroutine(
    val dialogHost: LocationTracker
) : suspend (ActionContext<LoyaltyPromoState>) -> Tagged {
    override suspend fun invoke(context: ActionContext<LoyaltyPromoState>): Tagged {
        val action = context.action
        val isBuying = (context.state as LoyaltyPromoState).isBuyingOption()
        val state = context.state
        // The active-job check keeps a second tap from starting a parallel purchase; a null or
        // finished job lets it through.
        if (!isBuying) {
            val params: BuyOptionParams
            try {
                // IllegalStateException from data is caught below and only logged; the
                // state is returned unchanged.
                val order = ((state as LoyaltyPromoState).content.data as LoyaltyOptionPromo).order!!
                val orderId = order.orderId
                val cardId = order.cardId
                val optionId = (action as BuyOptionShiftAction).option.id
                val paymentScheduleId = action.option.paymentId
                // The new payment date is null here, unlike in the date-based purchase.
                params = BuyOptionParams(orderId, cardId, optionId, paymentScheduleId, null)
            } catch (e: IllegalStateException) {
                val content = (state as LoyaltyPromoState).content
                Timber.e(e, "Cannot buy option. ContentIsReady = " + (content is Ready) + " option=" + (action as BuyOptionShiftAction).option)
                return state
            }
            val job = context.launch(block = BuyOptionWithScheduleCoroutine(dialogHost, params, context))
            return (state as LoyaltyPromoState).copy(buyOptionJob = job, errorJob = null)
        }
        return state
    }
}
