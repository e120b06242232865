package app.design.model

/** For `ui.video.VideoScreens`: a graphic's style; [Plain] draws its layers as they are. */
enum class GraphicStyle { Plain }
