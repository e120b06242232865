/*
 * Fetches the acquiring URL into the view model's urlState, or on failure launches the card error
 * handler.
 */
package app.cards

import androidx.lifecycle.viewModelScope
import com.valvotra.bnpl.presentation.module.cards.AddCardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CardUriCoroutine(private val viewModel: AddCardViewModel) :
        suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uriRequestResult = viewModel.acquiringUseCase.fetchUrl()
        if (uriRequestResult.isSuccess) viewModel.urlState.value = uriRequestResult.getOrNull()
        // The handler runs as a new coroutine on viewModelScope, not within the scope passed in.
        uriRequestResult.onFailure { viewModel.viewModelScope.launch(block = CardErrorCoroutine(it, viewModel)) }
    }
}
