/*
 * Collects the view model's asStateFlow() output with an ActionCollector, suspending this
 * coroutine while collection runs.
 */
package app.presentation3

import app.startup.ActionCollector
import kotlinx.coroutines.CoroutineScope

class ObserveCoroutine(private val viewModel: RegistrationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.asStateFlow().collect(ActionCollector(viewModel, 26))
    }
}
