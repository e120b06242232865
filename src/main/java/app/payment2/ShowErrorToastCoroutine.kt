/*
 * Triggers one fixed navigation action with no arguments and returns the current context state
 * without changing it.
 */
package app.payment2

import androidx.navigation.ActionOnlyNavDirections
import app.state2.ActionContext

suspend fun showErrorToastCoroutine(viewModel: OrderDetailsViewModel, context: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
    // navigation action id
    viewModel.navigationController.navigate(ActionOnlyNavDirections(2131362028))
    return context.state
}
