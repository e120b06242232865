package app.design.size

/** Gap filled for `ui.video.VideoScreens`: a square of side [side]. */
data class FixedSize(val side: Dimension)
