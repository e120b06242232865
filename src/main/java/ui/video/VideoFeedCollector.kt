package ui.video

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import collectors.IntStateCollector
import kotlinx.coroutines.CoroutineScope
import pager.PagerStateReader

class VideoFeedCollector(
    private val pagerState: PagerState,
    private val currentPage: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    // Observes the pager state as a snapshot flow and hands each value to a collector bound to currentPage.
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits only changed values, and collect suspends until the calling scope is
        // cancelled.
        snapshotFlow(PagerStateReader(pagerState, 1)).collect(IntStateCollector(currentPage, 1))
    }
}
