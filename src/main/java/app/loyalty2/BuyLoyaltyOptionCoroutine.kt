/*
 * Handles a date-based option purchase. Unless a purchase job is already active, it reads the
 * order and card ids from the loaded promo and adds the chosen option id and new payment date. It
 * then launches BuyOptionJobCoroutine in the action context. The returned state holds that job as
 * buyOptionJob, so isBuyingOption stays true until the job ends; otherwise the state comes back
 * unchanged.
 */
package app.loyalty2

import kotlinx.coroutines.launch
import app.dispatch.LocationTracker
import app.state2.ActionContext
import app.state2.Ready
import app.state2.Tagged
import app.loyalty.LoyaltyOptionPromo
import timber.log.Timber

class BuyLoyaltyOptionCoroutine(
    val dialogHost: LocationTracker
) : suspend (ActionContext<LoyaltyPromoState>) -> Tagged {
    override suspend fun invoke(context: ActionContext<LoyaltyPromoState>): Tagged {
        val action = context.action
        val isBuying = (context.state as LoyaltyPromoState).isBuyingOption()
        val state = context.state
        if (!isBuying) {
            val params: BuyOptionParams
            try {
                // data throws IllegalStateException when content is not ready; other
                // exceptions, such as a failed cast, are not caught.
                val order = ((state as LoyaltyPromoState).content.data as LoyaltyOptionPromo).order!!
                val orderId = order.orderId
                val cardId = order.cardId
                val optionId = (action as BuyOptionDateAction).optionDate.id
                val date = action.newPaymentDate
                // No payment schedule id is passed here; the shift-based purchase passes one and a
                // null date instead.
                params = BuyOptionParams(orderId, cardId, optionId, null, date)
            } catch (e: IllegalStateException) {
                val content = (state as LoyaltyPromoState).content
                Timber.e(e, "Cannot buy option. ContentIsReady = " + (content is Ready) + " option=" + (action as BuyOptionDateAction).optionDate)
                return state
            }
            val job = context.launch(block = BuyOptionJobCoroutine(dialogHost, params, context))
            return (state as LoyaltyPromoState).copy(buyOptionJob = job, errorJob = null)
        }
        return state
    }
}
