package ui.layout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.State

@OptIn(ExperimentalMaterial3Api::class)
class SheetExpandCoroutine(
    val sheetState: SheetState,
    val expandedState: State<Boolean>
) {
    /**
     * As an operator, an instance is called like a function; show() and hide() suspend through the
     * sheet animation, so this must run in a coroutine.
     */
    suspend operator fun invoke() {
        // Sync the state
        if (sheetState.isVisible != expandedState.value) {
            when (expandedState.value) {
                // Goes to PartiallyExpanded when that anchor exists, otherwise to Expanded
                true -> sheetState.show()

                false -> sheetState.hide()
            }
        }
    }
}
