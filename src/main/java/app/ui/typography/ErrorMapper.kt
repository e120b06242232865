package app.ui.typography

import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.ui.font.FontWeightStyle
import app.ui.lineheight.BrushKind
import app.ui.lineheight.BrushSpec
import app.ui.text.TextStyleHolder
import app.ui.textstyle.TextStyleSpec

/** For app/login/AuthScreenKt: the design's body and title text styles. */
object ErrorMapper {
    fun bodyStyle() = TextStyleHolder(TextStyleSpec(16.sp, FontWeightStyle.Regular, 0.01.em, 24.sp, BrushSpec(0, BrushKind.Default)))

    fun titleStyle() = TextStyleHolder(TextStyleSpec(24.sp, FontWeightStyle.SemiBold, 0.em, 32.sp, BrushSpec(0, BrushKind.Default)))
}
