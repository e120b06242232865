/*
 * Keeps the selected tab id and a visibility flag in step with NavController destination changes.
 */
package app.tabs

import android.os.Bundle
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

class DestinationChangeListener(
    private val destinationToTabId: (NavDestination) -> Int?,
    private val selectedTabState: MutableIntState,
    private val visibilityState: MutableState<Boolean>,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val destinationToTabId = this.destinationToTabId(destination)
        // A destination that maps to no tab leaves the selection unchanged, and an equal id is not
        // written again.
        if (destinationToTabId != null && destinationToTabId != this.selectedTabState.intValue) {
            this.selectedTabState.intValue = destinationToTabId
        }
        val tabs = destination.hierarchy
        // Истина, если назначение или один из его родителей относится к вкладке payment_alt
        this.visibilityState.value = tabs.any {
            // payment_tabs_handler is that tab's start destination, so screens nested under it
            // also set the flag. Every other destination clears the flag.
            it.id == R.id.payment_alt || it.id == R.id.payment_tabs_handler
        }
    }
}
