/*
 * Runs the view model's cartActions on the params and routes the outcome. On failure, it only
 * calls process on the interactor. On success, it refreshes auth state for order-option payloads
 * and then processes. The payload goes to handleAction only when the result is true; otherwise the
 * mismatch is logged with the current client id.
 */
package deeplink

import app.deeplink.OrderListOptionByCode
import app.deeplink.OrderOption
import app.deeplink.OrderOptionByCode
import app.deeplink.PushPayload
import timber.log.Timber

internal suspend fun DeeplinkParamsValidation(viewModel: DeeplinkViewModel, params: OrderParams, payload: PushPayload) {
    val navigator = viewModel.interactor
        val result = viewModel.cartActions.invoke(params)

        if (result.isFailure) {
            navigator.process()
        } else {
            // This cannot throw, because the failure case was handled above.
            val isValid = result.getOrThrow()
            // reset auth state before processing order option deeplinks
            if(payload is OrderOption || payload is OrderOptionByCode || payload is OrderListOptionByCode) navigator.refreshAuthState()

            // process runs on every path, before the payload is handled or refused.
            navigator.process()
            if (isValid) {
                viewModel.handleAction(payload)
            } else {
                val clientId = viewModel.authHolder.clientId
                 Timber.d(
                    """Параметры не соответствуют: ${payload.extras}, 
                            |currentClientId=$clientId, params=$params""".trimMargin()
                )
            }
        }
}
