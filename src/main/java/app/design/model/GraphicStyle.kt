package app.design.model

/** Gap filled for `ui.video.VideoScreens`: a graphic's style; [Plain] draws its layers as they are. */
enum class GraphicStyle { Plain }
