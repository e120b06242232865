/*
 * Handles a SelectOptionDate action. When order details exist, it launches ShowAction with their
 * SBP option state for the current payment method. It then opens the option-date payment screen
 * and dispatches the option as a FileEntry, or only logs an error when no new payment date is set.
 */
package app.payment2

import app.state2.ActionContext
import app.loyalty.OrderDetails
import app.ui.accessibility.singletonListOf
import timber.log.Timber

internal suspend fun optionDatePayment(
    context: ActionContext<*>,
    viewModel: OrderDetailsViewModel,
): OrderDetailsViewModelState {
    val option = (context.action as SelectOptionDate).optionDate
    val state = context.state as OrderDetailsViewModelState
    (state.orderDetails.data as OrderDetails?)?.let { orderDetails ->
        val od = orderDetails.resolveSbpOptionState(state.paymentMethod)
        context.launch(ShowAction(od))
    }
    val newPaymentDate = state.purchaseOptionParam?.newPaymentDate
    if (newPaymentDate == null) {
        Timber.e("Cannot open OptionDatePaymentFragment screen -> cannot buy option date." + "NewPaymentDate is null. Option=$option")
    } else {
        viewModel.navigationController.openScreen(
            orderId = state.orderId,
            purchaseOptionParam = option.id,
            productId = newPaymentDate,
            optionDate = "OptionDatePaymentFragment",
        )
        context.dispatch(FileEntry(singletonListOf(option)))
    }
    // The state object is returned as is; any other effect goes through the launched and
    // dispatched actions.
    return state
}
