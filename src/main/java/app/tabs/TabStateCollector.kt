/*
 * Copies every tab id emitted by the bar's tabChangeHandler into the selected-tab state, and
 * suspends the caller for as long as the collection runs.
 */
package app.tabs

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

class TabStateCollector(
    private val ShouldDestinationTriggerNavigationBack: BottomNavBar,
    private val selectedTabState: MutableIntState
) {
    public suspend fun collectTabState(coroutineScope: CoroutineScope) {
        this@TabStateCollector.ShouldDestinationTriggerNavigationBack.tabChangeHandler.collect { tabId ->
            this@TabStateCollector.selectedTabState.intValue = tabId
        }
    }
}
