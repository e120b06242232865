package app.debug.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.debug.mvi.DebugAction
import app.debug.mvi.DebugScreenState
import app.store.DebugStore

/**
 * For `app/debug2/DebugScreen.kt`: the debug menu's root list, the session's facts (mode, device id,
 * anonymous wishlist count) and the items, each sending its [DebugAction].
 */
@Composable
fun DebugScreenItems(
    state: DebugScreenState,
    store: DebugStore,
    onAction: (DebugAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val items = listOf(
        "Build info" to DebugAction.Open,
        "Feature toggles" to DebugAction.Clear,
        "Environment" to DebugAction.Last,
        "Fast navigation" to DebugAction.ClearAll,
        "Clear cache" to DebugAction.Refresh,
        "Clear anonymous wishlist (${state.currentWishlistCounter})" to DebugAction.Wishlist,
    )
    LazyColumn(modifier, state = store.listState) {
        item { Text("Mode: ${state.mode}", Modifier.padding(16.dp)) }
        item { Text("Device id: ${state.deviceId.orEmpty()}", Modifier.padding(16.dp)) }
        items(items) { (title, action) ->
            Text(title, Modifier.fillMaxWidth().clickable { onAction(action) }.padding(16.dp))
        }
    }
}
