/*
 * Navigates through the payments gateway with a fixed action-only direction, then returns the
 * context's current state unchanged.
 */
package app.orders

import androidx.navigation.ActionOnlyNavDirections
import app.state2.ActionContext
import app.result.ResultScreenPresenter

class OpenPromoSuspend(
    private val holder: ResultScreenPresenter,
) {

    suspend operator fun invoke(action: ActionContext<*>): Any? {
        holder.paymentsGateway.navigate(ActionOnlyNavDirections(2131362741))
        return action.state
    }

}
