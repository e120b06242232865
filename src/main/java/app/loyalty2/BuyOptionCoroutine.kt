/*
 * Starts an option purchase for the loaded loyalty promo order. It builds BuyOptionParams from the
 * order and the chosen option, then launches smsAuthUseCase and stores that job in buyOptionJob on
 * the returned state. The launched block reports back only by dispatching actions.
 */
package app.loyalty2

import app.dispatch.LocationTracker
import app.loyalty.LoyaltyOptionPromo
import app.state2.ActionContext
import app.state2.Ready
import kotlinx.coroutines.launch
import timber.log.Timber

fun ActionContext<LoyaltyPromoState>.BuyOptionCoroutine(dependencies: LocationTracker): LoyaltyPromoState
{
    val state = state
    val action = action
    // While a purchase is in progress this returns the state unchanged, so a repeated
    // BuyOptionSplitAction starts no second job.
    if (state.isBuyingOption()) return state

    val params = try
    {
        val order = (state.content.getData() as LoyaltyOptionPromo).order!!
        BuyOptionParams(order.orderId, order.cardId, (action as BuyOptionSplitAction).option.id)
    } catch (e: IllegalStateException)
    {
        // An IllegalStateException raised while reading the order is logged, and the state is
        // returned without launching anything.
        Timber.e(e, "Cannot buy option. ContentIsReady = ${state.content is Ready} option=${(action as BuyOptionSplitAction).option}")
        return state
    }

    // The launched job is kept in buyOptionJob on the returned state.
    return state.copy(
        buyOptionJob = launch(block = {

            val result = dependencies.smsAuthUseCase(params)

            if (result.isSuccess)
            {
                // On success the order is marked finished before data is reloaded. A failed result
                // dispatches NavigateToErrorAction instead.
                dispatch(BuyOrderFinishedAction)
                dispatch(LoadDataAction(true))
            }

            result.exceptionOrNull()?.let {
                dispatch(NavigateToErrorAction(it))
            }
        })
    )
}
