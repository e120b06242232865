/*
 * Navigates through the payments gateway using an action-only direction with a fixed ID.
 */
package app.orders

import androidx.navigation.ActionOnlyNavDirections
import app.result.ResultScreenPresenter

class NavigateToScreen(
    private val holder: ResultScreenPresenter,
) {

    suspend operator fun invoke() {
        holder.paymentsGateway.navigate(ActionOnlyNavDirections(2131362740))
    }

}
