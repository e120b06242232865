package app.loyalty2

import app.state2.ActionContext
import app.state2.Failure
import app.state2.Ready
import app.state2.Tagged

/**
 * For `LoadLoyaltyDataCoroutine` (`ActionReducer(data, 29)`, a kind of a class in no file; the built
 * `app.state4.ActionReducer` is the store's handlers): the loaded promo becomes the content.
 */
class PromoLoaded(val data: Any?) : (ActionContext<*>) -> Tagged {
    override fun invoke(context: ActionContext<*>): Tagged = (context.state as LoyaltyPromoState).copy(content = Ready(data))
}

/**
 * Case 27 of the merged `app/qr/web/ErrorStateUpdate` (moved here), for `LoadLoyaltyDataCoroutine`: the failed load
 * becomes the content (`LoadState.toFailure` is the built `Failure`).
 */
class PromoLoadFailed(val error: Throwable) : (ActionContext<*>) -> Tagged {
    override fun invoke(context: ActionContext<*>): Tagged {
        val p1 = context.state
        return (p1 as LoyaltyPromoState).copy(content = Failure(error))
    }
}
