package app.gallery

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.roundToInt

internal suspend fun CenterScrollCoroutine(
    viewportHeight: Float,
    isVisible: () -> Boolean,
    topInset: Float,
    bottomInset: Float,
    listState: LazyListState,
    targetIndex: Int,
) {
    // Skips the scroll when the viewport has no positive height, including NaN, or the list is not
    // visible.
    if (!(viewportHeight > 0f) || !isVisible()) {
        return
    }
    // Scroll offset measured from the viewport midpoint, corrected by the insets.
    val offset = -(viewportHeight / 2f - topInset - bottomInset / 2f).roundToInt()

    listState.scrollToItem(targetIndex, offset)
}
