package app.designsystem

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// For app/ui/content/PullToRefreshComponents.kt (AppScaffold's default colours) and
// app/ui/colors/ScreenColors.kt: the screen colours the Compose screens read from LocalAppColors,
// with only the members those files read, taken from the theme's palette constants.
@Immutable
class AppColors(
    val background: Color,
    val onBackground: Color,
)

/** Read with no provider, it gives the light palette's colours (white screen, black content). */
val LocalAppColors = staticCompositionLocalOf {
    AppColors(
        background = Color(ColorConstants.primaryFirst.toULong()),
        onBackground = Color(ColorConstants.primaryThird.toULong()),
    )
}
