/*
 * Turns the failure of a FailureAction into an error record and opens the result screen with it.
 */
package app.payment2

import app.di.PaymentDependencies
import app.result3.ErrorInfo
import resultscreen.navigateToResult
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

suspend fun closeResultCoroutine(locationTracker: PaymentDependencies, context: ActionContext<*>) {

    // Any action that is not a FailureAction makes this cast throw.
    val errorInfo = ErrorInfo(null, (context.action as FailureAction).failure, null)
    // Closing goes back one step.
    locationTracker.resultScreen.navigateToResult(errorInfo,
        OnCloseCallbackParams.BACK_ONE_STEP)
}
