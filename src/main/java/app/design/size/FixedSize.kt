package app.design.size

/** For `ui.video.VideoScreens`: a square of side [side]. */
data class FixedSize(val side: Dimension)
