/*
 * Hides the sheet, suspending until SheetState.hide returns, and only then runs the action; if
 * hide throws, for example on cancellation, the action is not run.
 */
package app.actions2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class SuspendInvoker(
    val source: SheetState,
    val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.hide()
        action()
    }
}
