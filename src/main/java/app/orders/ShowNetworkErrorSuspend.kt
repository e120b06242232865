/*
 * Navigates through the payments gateway to a fixed action-only direction, returning no state.
 */
package app.orders

import androidx.navigation.ActionOnlyNavDirections
import app.result.ResultScreenPresenter

class ShowNetworkErrorSuspend(
    private val holder: ResultScreenPresenter,
) {

    suspend operator fun invoke() {
        holder.paymentsGateway.navigate(ActionOnlyNavDirections(2131362734))
    }

}
