/*
 * Reads the pending route from the shared screen state, waits 300 ms, then navigates there with
 * options built from SetupBlock.INSTANCE; with no pending route it only waits.
 */
package app.ui4

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.navOptions
import kotlinx.coroutines.delay
import app.setup.SetupBlock
import screens.ScreenState

class DelayedNavigation(
    private val screenState: MutableState<*>,
    private val navController: NavController
) {
    suspend fun run() {
        // The route is read before the delay, so state changes during the wait are ignored.
        val route = (screenState.value as ScreenState).pendingNavigation?.route
        // Waits briefly before navigating, even when there is no route
        delay(300)
        if (route == null) {
            return
        }
        navController.navigate(route, navOptions(SetupBlock.INSTANCE))
    }
}
