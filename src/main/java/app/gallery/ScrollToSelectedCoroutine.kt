/*
 * Scrolls the list to pagerState.targetIndex with animation, but only when minOffset is positive
 * and the target differs from the selected index.
 */
package app.gallery

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

class ScrollToSelectedCoroutine(
    private val minOffset: Float,
    private val pagerState: DiscountResolver,
    private val lazyListState: LazyListState,
    private val selectedIndexState: State<Int>
) {

    suspend fun run() {
        // A minOffset of NaN also returns here.
        if (!(minOffset > 0.0f)) return
        val selectedIndex = selectedIndexState.value
        if (pagerState.targetIndex == selectedIndex) return

        lazyListState.animateScrollToItem(pagerState.targetIndex)
    }
}
