package app.style.stroke

import app.style.color.BackgroundColor

/** Gap filled for app/ui/banner/ActionBanner: a border's colour and width. */
data class Stroke(val color: BackgroundColor, val width: Float)
