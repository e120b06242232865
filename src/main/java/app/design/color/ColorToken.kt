package app.design.color

/** For `ui.video.VideoScreens`: a design-system colour, given by its [fill]. */
data class ColorToken(val fill: SolidFill)
