package app.actions2

import kotlinx.coroutines.CoroutineScope
import sheet.SheetController

class SuspendInvoker(
    val source: SheetController,
    val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * Hides the sheet before running the action; the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        source.hide()
        action()
    }
}
