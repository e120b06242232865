package app.ui.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** For app/rating/ReviewScreenComposables.kt: an input field's paddings. */
data class Paddings(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp) {
    companion object {
        val Default = Paddings(16.dp, 12.dp, 16.dp, 12.dp)
    }
}
