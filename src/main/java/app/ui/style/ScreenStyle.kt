package app.ui.style

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

// For app/ui/content/PullToRefreshComponents.kt (ScreenScaffold): the one style a
// screen's background and its top bar follow. A null colour means the palette's background.
@Immutable
class ScreenStyle(
    val background: Color? = null,
    val topBarBackground: Color? = null,
)
