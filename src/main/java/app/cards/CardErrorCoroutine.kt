/*
 * Handles a failed card-flow request: real errors close the flow with their mapped error info,
 * while a cancellation fetches the URL again and navigates by a fixed action id.
 */
package app.cards

import com.valvotra.bnpl.presentation.module.cards.AddCardViewModel
import errors.mapToErrorInfo
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.ActionOnlyNavDirections
import throwables.isCancellation

class CardErrorCoroutine(private val error: Throwable, private val viewModel: AddCardViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!error.isCancellation()) {
            val errorInfo = error.mapToErrorInfo()
            viewModel.finishWithResult(errorInfo)
        } else {
            viewModel.acquiringInteractor.fetchUrl()
            viewModel.sendEvents(listOf(ActionOnlyNavDirections(2131362737)))
        }
    }
}
