package app.payment2

import app.error.ApiException
import app.error.ClientException
import app.state2.ActionContext

internal class PaymentResultCollector(
    private val owner: OrderDetailsViewModel,
) {
    suspend operator fun invoke(input: ActionContext): Any {
        // Throws ClassCastException unless the action is a LinkAction.
        val handleFailure = (input.action as LinkAction).tracker
        // ClientException reloads order options, ApiException goes back, anything else, including
        // null, calls process().
        when {
            handleFailure is ClientException -> input.emit(OrderLoadOptions())
            handleFailure is ApiException -> owner.navigationController.navigator.back()
            else -> owner.navigationController.process()
        }
        // State is returned unchanged in every branch.
        return input.state
    }
}
