package app.design.theme

import androidx.compose.ui.graphics.Color
import app.design.color.ColorToken
import app.design.color.SolidFill

/** For `ui.video.VideoScreens`: the design system's palette (the overlay behind a spinner, the accent). */
object AppPalette {

    /** The palette's surface colours. */
    class Colors(val overlay: ColorToken)

    private val colors = Colors(overlay = ColorToken(SolidFill(Color(0x661C1C1E))))

    fun colors(): Colors = colors

    fun accent(): ColorToken = ColorToken(SolidFill(Color(0xFFEF3124)))
}
