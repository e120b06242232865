/*
 * Fetches the card for a page number and, if one exists, writes it with the message into the
 * checkout state; otherwise it does nothing.
 */
package app.auth.flow

import app.login.DispatchingLambda

class FetchResultCoroutine(private val viewModel: CheckoutViewModel, private val pageNumber: Int, private val message: String) {
    suspend operator fun invoke() {
        val card = this.viewModel.clientCardLookupRepository.getCard(this.pageNumber) ?: return
        this.viewModel.update(DispatchingLambda(17, this.message, card))
    }
}
