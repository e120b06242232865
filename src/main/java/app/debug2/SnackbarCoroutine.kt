/*
 * Shows the state's snackbar message, if there is one, for a short duration. The display runs in a
 * separate coroutine in the given scope, so this function returns at once.
 */
package app.debug2

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import app.debug.mvi.DebugScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun snackbarCoroutine(uiState: DebugScreenState, coroutineScope: CoroutineScope, partiallyLoadedData: SnackbarHostState) {
    val message = uiState.snackbarMessage ?: return
    coroutineScope.launch {
        partiallyLoadedData.showSnackbar(
            message = message,
            duration = SnackbarDuration.Short,
        )
    }
}
