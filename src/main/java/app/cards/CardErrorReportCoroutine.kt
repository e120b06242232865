/*
 * Reports a card input error by mapping it to error info and finishing the add-card flow with it.
 */
package app.cards

import com.valvotra.bnpl.presentation.module.cards.AddCardViewModel
import errors.mapToErrorInfo
import kotlinx.coroutines.CoroutineScope

class CardErrorReportCoroutine(
    private val viewModel: AddCardViewModel,
    private val error: CardInputError,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        error.mapToErrorInfo().let {
            viewModel.finishWithResult(it)
        }
    }
}
