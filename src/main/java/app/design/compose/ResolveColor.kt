package app.design.compose

import androidx.compose.ui.graphics.Color
import app.design.color.ColorToken

/**
 * For `ui.video.VideoScreens`: the Compose colour of [token]; [dark] picks the dark theme's, which a
 * solid fill shares with the light one.
 */
fun resolveColor(token: ColorToken, @Suppress("UNUSED_PARAMETER") dark: Boolean): Color = token.fill.color
