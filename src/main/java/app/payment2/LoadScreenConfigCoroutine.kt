/*
 * Fetches loyalty options for the loaded order and reports the outcome to the context as a ready
 * update or an error update.
 */
package app.payment2

import app.loyalty.LoyaltyOptions
import app.loyalty.OrderDetails
import app.order2.OrderOptionsParam
import app.qr.web.LoyaltyOptionsError
import app.state2.ActionContext
import X4.LoyaltyOptionsReady

suspend fun loadScreenConfigCoroutine(context: ActionContext<*>, vm: OrderDetailsViewModel) {

    // The order details must already be loaded, or these casts throw.
    val details = (context.state as OrderDetailsViewModelState).orderDetails.data as OrderDetails
    // The request pairs the order id with the options that the ShowOptionsAction asked for.
    val params = OrderOptionsParam(details.id, (context.action as ShowOptionsAction).options)
    val result = vm.orderDocumentsRepository(params)

    if (result.isSuccess) context.update(LoyaltyOptionsReady(result.getOrThrow() as LoyaltyOptions))
    // Runs only on failure, so exactly one of the two updates happens.
    result.exceptionOrNull()?.let { context.update(LoyaltyOptionsError(it)) }
}
