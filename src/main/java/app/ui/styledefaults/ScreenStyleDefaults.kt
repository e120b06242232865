package app.ui.styledefaults

import app.ui.style.ScreenStyle

// For app/ui/content/PullToRefreshComponents.kt (ScreenScaffold's default style).
object ScreenStyleDefaults {
    /** Screen and bar both on the palette's background. */
    fun default(): ScreenStyle = ScreenStyle()
}
