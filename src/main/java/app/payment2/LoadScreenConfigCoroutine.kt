package app.payment2

import app.loyalty.LoyaltyOptions
import app.loyalty.OrderDetails
import app.order2.OrderOptionsParam
import app.qr.web.ErrorStateUpdate
import app.state2.ActionContext
import X4.DispatchFunction

suspend fun loadScreenConfigCoroutine(context: ActionContext<FragmentState>, vm: OrderDetailsViewModel) {

    // Cast throws unless order details data is already loaded as OrderDetails.
    val details = (context.state as OrderDetailsViewModelState).orderDetails.data as OrderDetails
    val params = OrderOptionsParam(details.orderId, (context.action as ShowOptionsAction).options)
    val result = vm.orderDocumentsRepository(params)

    if (result.isSuccess) context.launch(DispatchFunction(result.getOrThrow() as LoyaltyOptions, 13))
    // Runs only on failure, so exactly one of the two launches happens.
    result.exceptionOrNull()?.let { context.launch(ErrorStateUpdate(it, 6)) }
}
