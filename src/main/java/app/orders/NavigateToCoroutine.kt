/*
 * Navigates to a fixed destination for a NavigateToAction and returns the state unchanged.
 */
package app.orders

import app.result.ResultScreenPresenter
import app.state2.ActionContext

class NavigateToCoroutine(
    private val userSession: ResultScreenPresenter,
) {
    suspend operator fun invoke(event: ActionContext<*>): Any? {
        // Only a NavigateToAction is expected here.
        event.action as NavigateToAction
        userSession.navigator.navigateTo(2131362596)
        return event.state
    }
}
