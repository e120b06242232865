package app.orders

import app.navigation.DialogRequest
import app.state2.ActionContext
import app.result.ResultScreenPresenter

class OpenPromoSuspend(
    private val holder: ResultScreenPresenter,
) {

    /**
     * Navigates to a dialog and returns the state unchanged.
     */
    suspend operator fun invoke(action: ActionContext): Any? {
        holder.paymentsGateway.navigate(DialogRequest(2131362741))
        return action.state
    }

}
