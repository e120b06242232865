package app.flow.collect

import K0.k
import app.gallery.LoadingStateCollector
import androidx.compose.runtime.MutableState

/**
 * Feeds viewModel.a into uiState through LoadingStateCollector mode 2 until cancelled.
 */
class CollectUiStateCoroutine(private val viewModel: k, private val uiState: MutableState) {
    suspend operator fun invoke() {
        viewModel.a.collect(LoadingStateCollector(uiState, 2))
    }
}
