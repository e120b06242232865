/*
 * A suspending callback that sends a rating error to the result navigator. It asks the navigator
 * to step back one screen to RateAppFragment and to reload with an analytics event on back.
 */
package app.rating

import app.result3.ErrorInfo
import app.resultscreen.ReloadAction
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.rateapp.RateAppFragment
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class ResultNavigationContinuation(
    private val dependencies: RatingDependencies,
    private val stateSource: ActionContext<*>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The stored action must be an OnError, or this cast throws ClassCastException.
        dependencies.resultNavigator(
            ErrorInfo(null, (stateSource.action as OnError).throwable, null),
            OnCloseCallbackParams(
                navigateBackSteps = 1,
                receiverResultFragment = RateAppFragment::class.java,
                onBackAction = ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT,
            ),
        )
    }
}
