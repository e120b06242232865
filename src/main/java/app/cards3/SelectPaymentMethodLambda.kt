/*
 * Publishes the chosen payment method into the view model's selection state flow.
 */
package app.cards3

import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo

class SelectPaymentMethodLambda(
    private val viewModel: CardsListViewModel,
    private val info: PaymentMethodInfo,
) {

    suspend operator fun invoke() {
        viewModel.selectedCardFlow.emit(info)
    }
}
