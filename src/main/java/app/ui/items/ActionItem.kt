package app.ui.items

import app.style.shape.RoundedShape
import app.style.stroke.Stroke

/** For app/ui/banner/ActionBanner: one bordered block of a card. */
data class ActionItem(val border: Stroke, val shape: RoundedShape)
