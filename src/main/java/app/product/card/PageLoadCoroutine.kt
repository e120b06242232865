/*
 * Watches pager state through snapshotFlow and passes every emitted value to a VisibilityTracker
 * built from the repository, page index and page states.
 */
package app.product.card

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.loyalty2.LoyaltyPromoMapper

class PageLoadCoroutine(
    val pagerState: PagerState,
    val repository: LoyaltyPromoMapper,
    val pageIndex: Int,
    val pageStates: List<Any?>
) {
    suspend fun run() {
        // snapshotFlow never completes on its own, so run suspends until its coroutine is
        // cancelled.
        val deferred = snapshotFlow(ValueProvider(pagerState, 0))
        deferred.collect(VisibilityTracker(repository, pageIndex, pageStates, pagerState))
    }
}
