package app.ui.textstyle

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import app.ui.font.FontWeightStyle
import app.ui.lineheight.BrushSpec

/** For app/login/AuthScreenKt: a text style's measures. */
data class TextStyleSpec(
    val fontSize: TextUnit,
    val fontWeight: FontWeightStyle,
    val letterSpacing: TextUnit,
    val lineHeight: TextUnit,
    val lineHeightStyle: BrushSpec,
) {
    val style: TextStyle
        get() = TextStyle(
            fontSize = fontSize, fontWeight = fontWeight.weight, letterSpacing = letterSpacing,
            lineHeight = lineHeight, lineHeightStyle = lineHeightStyle.style,
        )
}
