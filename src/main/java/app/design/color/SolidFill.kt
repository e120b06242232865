package app.design.color

import androidx.compose.ui.graphics.Color

/** For `ui.video.VideoScreens`: a single solid [color] (a [ColorToken]'s fill). */
data class SolidFill(val color: Color)
