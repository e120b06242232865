/*
 * Decides what follows a card binding attempt: success starts the success-popup coroutine on the
 * view model's scope, and failure ends the add-card flow with an error popup key.
 */
package app.cards

import androidx.lifecycle.viewModelScope
import com.valvotra.bnpl.presentation.module.cards.AddCardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.result3.ErrorInfo

class CardBindingResultCoroutine(private val success: Boolean, private val viewModel: AddCardViewModel) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        // Returns the launched Job on success and Unit on failure, which is why the return type is
        // Any.
        return if (success) {
            viewModel.viewModelScope.launch(block = CardSuccessPopupCoroutine(viewModel))
        } else {
            val errorInfo = ErrorInfo("error_add_card_popup", null, null)
            viewModel.finishWithResult(errorInfo)
            Unit
        }
    }
}
