/*
 * Suspends while collecting viewModel.labels.updates, sending each emission to an ActionCollector
 * built with the view model and 3.
 */
package app.existence

import app.startup.ActionCollector
import kotlinx.coroutines.CoroutineScope

internal class FeatureTogglesLoadCoroutine(private val viewModel: TogglesViewModel) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.labels.updates.collect(
            ActionCollector(
                viewModel,
                3
            )
        )
    }
}
