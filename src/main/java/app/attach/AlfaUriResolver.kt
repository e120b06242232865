/*
 * Loads the card through the view model's cardLoader and records the outcome. On success the card
 * is kept in cardUri and copied into state with KeyboardEventLog and an empty string. On failure,
 * state receives the error wrapped in ApiError.
 */
package app.attach

import kotlinx.coroutines.flow.update

import app.webview3.ApiError
import app.webview3.KeyboardEventLog

class AlfaUriResolver(
    private val viewModel: AttachCardViewModel,
) {
    suspend fun resolve() {
        viewModel.cardLoader.load()
            .onSuccess { card ->
                viewModel.cardUri = card
                viewModel.state.update { state -> (state.copy(KeyboardEventLog, card, "")) }
            }
            .onFailure { err ->
                viewModel.state.update { it.copy(ApiError(err)) }
            }
    }
}
