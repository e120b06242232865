/*
 * Collects the view model's auth state into a kind-1 MainFlowCollector, dropping each value whose
 * toString matches the previous one.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal class CollectStateLambda(private val viewModel: MainViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.authHolder.authState.distinctUntilChangedBy { it.toString() }
            .collect(MainFlowCollector(viewModel, 1))
    }
}
