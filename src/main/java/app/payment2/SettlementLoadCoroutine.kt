package app.payment2

import app.order2.OrderOptionsParam
import app.state2.ActionContext
import app.state2.Ready
import app.state2.toFailure

/**
 * Gap filled for `SettlementStateLoader` (the order store's [ShowOptionsAction]): asks the server which of the options
 * the client's points can pay (the view model's loyalty availability check) and keeps the answer, or its failure, as
 * the options' availability.
 */
internal class SettlementLoadCoroutine(private val context: ActionContext<*>, private val viewModel: OrderDetailsViewModel) {
    suspend fun run() {
        val state = context.state as OrderDetailsViewModelState
        val availability = viewModel.orderDocumentsRepository(OrderOptionsParam(state.orderId, (context.action as ShowOptionsAction).options))
            .fold({ Ready(it) }, { toFailure(it) })
        context.update { (it as OrderDetailsViewModelState).copy(loyaltyPointsOptionsAvailability = availability) }
    }
}
