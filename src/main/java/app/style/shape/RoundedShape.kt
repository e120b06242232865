package app.style.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** For app/ui/banner/ActionBanner: a corner's radius. */
data class CornerSize(val radius: Int)

/** For app/ui/banner/ActionBanner: a shape with rounded corners. */
data class RoundedShape(val corner: CornerSize) {
    val shape get() = RoundedCornerShape(corner.radius.dp)
}
