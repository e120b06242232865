package app.design.size

/** For `ui.video.VideoScreens`: how a graphic is sized: to its layers ([Wrap]) or to its parent ([Fill]). */
enum class SizeMode { Wrap, Fill }
