package app.payment2

import app.result3.ErrorInfo
import app.result3.ResultActions
import app.state2.ActionContext

suspend fun closeScreenCoroutine(viewModel: OrderDetailsViewModel, context: ActionContext<FragmentState>) {

    // Requires a PaymentFailureState action; its callback params decide how the result closes.
    val paymentState = context.action as PaymentFailureState
    val errorInfo = ErrorInfo(failure = paymentState.failure)
    ResultActions.showResult(viewModel.resultFlowLauncher, errorInfo, paymentState.callbackParams)
}
