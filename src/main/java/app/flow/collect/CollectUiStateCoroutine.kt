package app.flow.collect

import K0.k
import g1.X_2
import app.gallery.LoadingStateCollector

/**
 * Feeds viewModel.a into uiState through LoadingStateCollector mode 2 until cancelled.
 */
class CollectUiStateCoroutine(private val viewModel: k, private val uiState: X_2) {
    suspend operator fun invoke() {
        viewModel.a.collect(LoadingStateCollector(uiState, 2))
    }
}
