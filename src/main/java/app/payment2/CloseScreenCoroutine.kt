/*
 * Opens the result screen for a failed payment state, passing its failure and its own close
 * behaviour when it has one.
 */
package app.payment2

import app.result3.ErrorInfo
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import resultscreen.navigateToResult

suspend fun closeScreenCoroutine(viewModel: OrderDetailsViewModel, context: ActionContext<*>) {

    val paymentState = context.action as PaymentFailureState
    val errorInfo = ErrorInfo(screenId = null, throwable = paymentState.failure, apiErrorCode = null)
    // When the state has no callback params, a default OnCloseCallbackParams is passed instead.
    viewModel.resultFlowLauncher.navigateToResult(errorInfo, paymentState.callbackParams ?: OnCloseCallbackParams())
}
