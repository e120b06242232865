package app.style.color

import androidx.compose.ui.graphics.Color
import app.designsystem.ColorConstants

/** For app/ui/banner/ActionBanner: a colour of the design's palette for a card's fill or stroke. */
class BackgroundColor(val color: Color) {
    companion object {
        val default = BackgroundColor(Color(ColorConstants.primaryFirst.toULong()))
    }
}

typealias PaletteColor = BackgroundColor

val BackgroundColor.Companion.backgroundSecondary get() = BackgroundColor(Color(ColorConstants.secondaryElementsBg.toULong()))
val BackgroundColor.Companion.strokePrimary get() = BackgroundColor(Color(ColorConstants.primarySecond.toULong()))
val BackgroundColor.Companion.strokeSecondary get() = BackgroundColor(Color(ColorConstants.secondaryCardStroke.toULong()))
