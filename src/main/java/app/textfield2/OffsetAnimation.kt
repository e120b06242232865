package app.textfield2

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.geometry.Rect

class OffsetAnimation(
    val scroller: BringIntoViewRequester,
    val startOffset: Rect,
    val radius: Float
) {
    /**
     * Requests that the caret rectangle plus extra space below it become visible; radius 8 extends
     * the bottom by 16 pixels.
     */
    suspend operator fun invoke() {
        // Extends the area below the rectangle by twice the given offset
        scroller.bringIntoView(startOffset.copy(bottom = radius * 2 + startOffset.bottom))
    }
}
