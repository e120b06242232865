package app.payment2

import app.navigation4.OrderModalFactory
import app.state2.ActionContext

/**
 * For `OpenOptionAction`, which the options' buys send when the order pays by SBP with no saved bank
 * account (`PurchaseOptionShiftCoroutine`, `PurchaseOptionLambda`, `PurchaseOptionSplitCoroutine`,
 * `PurchaseRestructuringCoroutine`): its fields are those of `OrderModalFactory.createDisplaySbpBanks`, so it opens
 * the SBP bank list that pays the option (order, option, new date, special), as an option's payment.
 */
class OptionSbpBanksJob(private val viewModel: OrderDetailsViewModel) {

    suspend operator fun invoke(context: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val action = context.action as OpenOptionAction
        viewModel.navigationController.navigate(
            OrderModalFactory().createDisplaySbpBanks(
                orderId = action.title,
                paymentId = action.subtitle,
                optionId = action.optionId,
                newPaymentDate = action.date,
                specialId = action.source,
                isFromOptions = true,
            ),
        )
        return context.state
    }
}
