/*
 * Color helpers for loading states: one clears the color while loading, and the other clears it
 * once loaded or else leaves a 10% alpha tint.
 */
package zaltafen.sdk.ui.utils.extensions

import androidx.compose.ui.graphics.Color

internal fun Color.transparentIfLoading(isLoading: Boolean): Color {
    return if (isLoading) Color.Transparent else this
}

internal fun Color.transparentIfLoaded(isLoaded: Boolean): Color {
    return if (isLoaded) Color.Transparent else this.copy(alpha = 0.1f)
}
