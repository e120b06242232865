package ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uievents.UiEventsSource

/**
 * For `AddCardFragment`: a new view of the screen starts with no events left over from the view before
 * it (they were meant for a screen state that is gone).
 */
fun Fragment.setUiEvents(source: UiEventsSource) {
    viewLifecycleOwner.lifecycleScope.launch { source.flushEvents() }
}
