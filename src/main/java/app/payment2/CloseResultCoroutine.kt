package app.payment2

import app.dispatch.LocationTracker
import app.launcher.FragmentActionLauncher
import app.result3.ErrorInfo
import app.result3.ResultActions
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

suspend fun closeResultCoroutine(locationTracker: LocationTracker, context: ActionContext<FragmentState>) {

    val errorInfo = ErrorInfo(failure = (context.action as FailureAction).failure)
    // Assumes the tracker's pending launcher is a FragmentActionLauncher; closing goes back one
    // step.
    ResultActions.showResult(locationTracker.pending as FragmentActionLauncher, errorInfo,
        OnCloseCallbackParams.BACK_ONE_STEP)
}
