package app.design.shape

import app.design.color.ColorToken

/** For `ui.video.VideoScreens`: a ring (a spinning progress arc) in [color], [strokeWidth] dp wide. */
data class RingShape(val color: ColorToken, val strokeWidth: Float)
