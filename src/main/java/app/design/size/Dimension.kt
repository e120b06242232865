package app.design.size

/** For `ui.video.VideoScreens`: a length of [dp] density-independent pixels. */
data class Dimension(val dp: Int)
