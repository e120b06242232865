package app.product.card

import app.pages.DebugPageState

class PageSwipeCoroutine(val fraction: Float, val pageState: DebugPageState, val pagerState: PagerAnimator) {
    // Whole, non-zero values select an index; any other value runs the fallback action.
    suspend fun run() {
        // Comparing with its Int conversion rejects fractions, e.g. 1.5f is not 1f after
        // truncation, so it takes the fallback.
        if (fraction == 0f || fraction != fraction.toInt().toFloat())
        {
            pageState.fallbackAction()
        } else if (fraction <= 1f)
        {
            pageState.selectIndex(0)
            pagerState.animate()
        } else {
            pageState.selectIndex(1)
            pagerState.animate()
        }
    }
}
