package app.store

import androidx.compose.foundation.lazy.LazyListState

/**
 * For `app/debug2/DebugScreen.kt`: what the debug menu's root keeps across recompositions for its items
 * (`app.debug.ui.DebugScreenItems`), the list's scroll position.
 */
class DebugStore {
    val listState = LazyListState()
}
