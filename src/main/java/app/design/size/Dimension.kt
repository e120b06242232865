package app.design.size

/** Gap filled for `ui.video.VideoScreens`: a length of [dp] density-independent pixels. */
data class Dimension(val dp: Int)
