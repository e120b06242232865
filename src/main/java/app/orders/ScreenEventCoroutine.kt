/*
 * Navigates with new ShowLoyaltyPromoArgs and returns the action context's state unchanged.
 */
package app.orders

import app.result.ResultScreenPresenter
import app.state2.ActionContext

class ScreenEventCoroutine(
    private val userSession: ResultScreenPresenter,
) {
    suspend operator fun invoke(event: ActionContext<*>): Any? {
        userSession.navigator.execute(ShowLoyaltyPromoArgs())
        return event.state
    }
}
