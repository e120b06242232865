/*
 * Navigates with a fixed action-only direction that carries no arguments.
 */
package app.orders

import androidx.navigation.ActionOnlyNavDirections
import app.result.ResultScreenPresenter

class ShowScreenCoroutine(
    private val userSession: ResultScreenPresenter,
) {
    suspend operator fun invoke() {
        userSession.navigator.execute(ActionOnlyNavDirections(2131362729))
    }
}
