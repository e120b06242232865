/*
 * Suspends in collect while interactions emit, so the calling coroutine stays busy; one
 * LoadingStateCollector is created per invoke and writes into the shared uiState.
 */
package app.flow.collect

import androidx.compose.foundation.interaction.MutableInteractionSource
import app.gallery.LoadingStateCollector
import androidx.compose.runtime.MutableState

/**
 * Feeds viewModel.interactions into uiState through LoadingStateCollector mode 2 until cancelled.
 */
class CollectUiStateCoroutine(private val viewModel: MutableInteractionSource, private val uiState: MutableState<Any?>) {
    suspend operator fun invoke() {
        viewModel.interactions.collect(LoadingStateCollector(uiState, 2))
    }
}
