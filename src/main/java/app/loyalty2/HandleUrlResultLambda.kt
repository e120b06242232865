/*
 * Asks the view model's card URL provider for a URI and turns the result into UI state. On success
 * the URI is kept in pendingUri, and the state gets a LOAD_URI web event with it. On failure the
 * state's error is set to an ApiError that wraps the thrown exception.
 */
package app.loyalty2

import kotlinx.coroutines.flow.update
import app.webview3.ApiError
import webview.WebEvent

class HandleUrlResultLambda(
    private val viewModel: LoyaltyPromoViewModel
) {
    suspend fun invoke() {
        with(viewModel) {
            cardUrlProvider.fetchUri().also {
                it.onSuccess { uri ->
                    pendingUri = uri
                    uiState.update { it.copyWithUri(WebEvent.LOAD_URI, uri, "") }
                }
                it.exceptionOrNull()?.let { throwable ->
                    uiState.update {
                        it.copy(
                            error = ApiError(throwable)
                        )
                    }
                }
            }
        }
    }
}
