/*
 * Performs a single fixed navigation with no arguments, then hands back the context state exactly
 * as it was.
 */
package app.payment2

import androidx.navigation.ActionOnlyNavDirections
import app.state2.ActionContext

suspend fun showMessageToastCoroutine(viewModel: OrderDetailsViewModel, context: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
    // navigation action id
    viewModel.navigationController.navigate(ActionOnlyNavDirections(2131362271))
    return context.state
}
