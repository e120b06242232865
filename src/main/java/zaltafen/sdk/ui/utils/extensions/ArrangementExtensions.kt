/*
 * Chooses how a Compose row spaces its children, based on a guess about whether the user enlarged
 * the display or font size: scaled-up screens pack items to the start, and others center them with
 * the theme's large spacing.
 */
package zaltafen.sdk.ui.utils.extensions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import theme.ThemeDimens

@Composable
internal fun Arrangement.getHorizontalArrangementFromDeviceSetup(): Arrangement.Horizontal {
    return if (isDeviceScreenScaleWasChanged()) {
        Arrangement.Start
    } else {
        Arrangement.spacedBy(ThemeDimens.spacingL.dp, Alignment.CenterHorizontally)
    }
}

// Guesses an enlarged display/font scale from the screen aspect ratio, font scale and density.
@Composable
internal fun isDeviceScreenScaleWasChanged(): Boolean {
    val displayMetrics = LocalContext.current.resources.displayMetrics
    val fontScale = LocalDensity.current.fontScale
    val density = LocalDensity.current.density
    val aspectRatio = displayMetrics.widthPixels.toFloat() / displayMetrics.heightPixels.toFloat()
    // Not scaled when the screen is wide (ratio at least 0.85) with moderate font scale or
    // density, or when font scale is at most 1, density at most 3.5 and ratio above 0.44. For
    // example, 1080x2400 gives 0.45; with font scale 1.0 and density 2.75 the second test passes
    // and the result is false, but font scale 1.3 fails both tests and gives true.
    return if ((aspectRatio >= 0.85f && (fontScale < 2f || density < 3.3f)) || (!(fontScale > 1f || density > 3.5f) && aspectRatio > 0.44f)) {
        false
    } else {
        true
    }
}
