package app.ui.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.designsystem.LocalAppColors
import app.ui.style.ScreenStyle

// For app/ui/content/PullToRefreshComponents.kt (ScreenScaffold) and
// app/topappbar/AppTopBar.kt: the background colour of a screen (topBar = false) or of its top bar
// (topBar = true) under a ScreenStyle; the bar falls back to the screen's colour, the screen to the
// palette's background.
@Composable
fun screenBackgroundColor(style: ScreenStyle, topBar: Boolean): Color =
    (if (topBar) style.topBarBackground else null) ?: style.background ?: LocalAppColors.current.background
