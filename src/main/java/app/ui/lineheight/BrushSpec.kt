package app.ui.lineheight

import androidx.compose.ui.text.style.LineHeightStyle

/** For app/login/AuthScreenKt: how a line's extra height is trimmed. */
enum class BrushKind(val trim: LineHeightStyle.Trim) {
    Default(LineHeightStyle.Trim.Both),
}

/** For app/login/AuthScreenKt: a line height's alignment (0: the text at the line's top) and trim. */
data class BrushSpec(val alignment: Int, val kind: BrushKind) {
    val style: LineHeightStyle
        get() = LineHeightStyle(if (alignment == 0) LineHeightStyle.Alignment.Top else LineHeightStyle.Alignment.Center, kind.trim)
}
