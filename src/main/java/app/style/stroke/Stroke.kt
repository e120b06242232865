package app.style.stroke

import app.style.color.BackgroundColor

/** For app/ui/banner/ActionBanner: a border's colour and width. */
data class Stroke(val color: BackgroundColor, val width: Float)
