/*
 * Collects a snapshotFlow built from the list state into a kind 0 LoadingStateCollector, and run
 * suspends for as long as the collection lasts.
 */
package app.gallery

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.scroll.LoadingCheck

class GalleryLoadingCoroutine(
    private val lazyListState: LazyListState,
    private val loadingState: MutableState<Any?>
) {

    suspend fun run() {
        snapshotFlow(LoadingCheck(lazyListState, 2))
            .collect(LoadingStateCollector(loadingState, 0))
    }
}
