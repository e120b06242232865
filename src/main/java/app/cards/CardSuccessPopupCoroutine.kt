/*
 * After a card is added, refreshes the bank list and fetches the acquiring URL, then shows the
 * success popup with the order id as close-callback data.
 */
package app.cards

import androidx.core.os.bundleOf
import com.valvotra.bnpl.presentation.module.cards.AddCardViewModel
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import kotlinx.coroutines.CoroutineScope
import result.showError

class CardSuccessPopupCoroutine(private val viewModel: AddCardViewModel) :
        suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.cardsRepository.refreshBanks()
        viewModel.acquiringStatusUseCase.fetchUrl()
        val params = OnCloseCallbackParams(1, dataParams = bundleOf("orderId" to viewModel.orderId))
        // Only the select-card source passes noTitle = false explicitly; every other source leaves
        // noTitle at showError's default.
        if (viewModel.sourceFragment != AddCardViewModel.SELECT_CARD_FRAGMENT) {
            viewModel.resultHandler
                    .showError("add_card_screen_success_popup", params = params)
        } else {
            viewModel.resultHandler
                    .showError("add_card_screen_success_popup", params = params, noTitle = false)
        }
    }
}
