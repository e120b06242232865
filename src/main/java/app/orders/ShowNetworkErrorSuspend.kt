package app.orders

import app.navigation.DialogRequest
import app.result.ResultScreenPresenter

class ShowNetworkErrorSuspend(
    private val holder: ResultScreenPresenter,
) {

    /**
     * Shows a dialog only; no action or state change follows.
     */
    suspend operator fun invoke() {
        holder.paymentsGateway.navigate(DialogRequest(2131362734))
    }

}
