package app.orders

import app.navigation4.ShowOrderDetails
import app.result.ResultScreenPresenter
import app.state2.ActionContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * For `OrderDetailsNavigationAction` (`new OpenOrderDetailsCoroutine(presenter, context, null)`): the
 * tapped order ([OpenOrderDetails]) opens its details, from its slider or else from the orders list.
 */
class OpenOrderDetailsCoroutine(
    private val presenter: ResultScreenPresenter,
    private val context: ActionContext<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val open = context.action as OpenOrderDetails
        presenter.execute(ShowOrderDetails(open.sliderCodeName ?: "orders_list", open.orderId, open.orderType))
    }
}
