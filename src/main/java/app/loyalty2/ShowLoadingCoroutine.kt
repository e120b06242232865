/*
 * Navigates to a fixed destination with no arguments and returns the state unchanged; the state
 * does not record the loading screen.
 */
package app.loyalty2

import androidx.navigation.ActionOnlyNavDirections
import app.dispatch.LocationTracker
import app.state2.ActionContext
import app.state2.Tagged

class ShowLoadingCoroutine(
        val dialogHost: LocationTracker
) : suspend (ActionContext<*>) -> Tagged {
    override suspend fun invoke(context: ActionContext<*>): Tagged {
        dialogHost.navigator.navigate(ActionOnlyNavDirections(2131362595))
        return context.state
    }
}
