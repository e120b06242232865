/*
 * Coroutine body that loads registration texts from the view model's screens config repository and
 * pushes the resulting pair into state as documents.
 */
package app.presentation3

import app.util.loadRegistrationTexts
import kotlinx.coroutines.CoroutineScope

class LoadDocumentsCoroutine(private val viewModel: RegistrationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val pair = loadRegistrationTexts(viewModel.screensConfigRepository)
        viewModel.update(RegistrationDocumentsUpdate(pair))
    }
}
