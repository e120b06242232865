/*
 * Opens the client's loyalty Alfa flow URL in a loyalty web screen through the
 * order-details-to-loyalty navigation action; the state is returned unchanged.
 */
package app.payment2

import app.loyalty.OrderDetails
import app.navigation4.OpenLoyaltyWeb
import app.state2.ActionContext
import app.state2.Ready
import com.valvotra.bnpl.R

class ShowMessageAction(private val viewModel: OrderDetailsViewModel) {

    suspend operator fun invoke(actionContext: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val state = actionContext.state

        when (val orderDetails = state.orderDetails) {
            is Ready -> {
                val loyalty = (orderDetails.data as OrderDetails).clientInfo.loyalty
                loyalty?.alfaFlowUrl?.also {
                    viewModel.navigationController.navigate(
                        OpenLoyaltyWeb(
                            it,
                            R.id.action_order_details_to_loyalty_alfa
                        )
                    )
                }
            }
            else -> Unit
        }
        return state
    }
}
