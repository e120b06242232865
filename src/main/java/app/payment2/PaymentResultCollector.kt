/*
 * Reacts to a failed link action by its exception kind: client errors dispatch OrderLoadOptions,
 * API errors navigate up, anything else calls the navigation controller's process; the state is
 * returned unchanged.
 */
package app.payment2

import app.error.ApiException
import app.error.ClientException
import app.state2.ActionContext

internal class PaymentResultCollector(
    private val owner: OrderDetailsViewModel,
) {
    suspend operator fun invoke(input: ActionContext<*>): OrderDetailsViewModelState {
        val handleFailure = (input.action as LinkAction).coreException
        when {
            handleFailure is ClientException -> input.dispatch(OrderLoadOptions())
            handleFailure is ApiException -> owner.navigationController.navigateUp()
            else -> owner.navigationController.process()
        }
        return input.state as OrderDetailsViewModelState
    }
}
