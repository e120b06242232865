/*
 * Shows a result screen whose error info carries the current action's message; the action must be
 * a DateData or the cast throws. The close callback names ReviewFragment, and the result API
 * holder from the dependencies performs the display.
 */
package app.rating

import app.deps.RateAppDependencies
import holders.TaggedHolder
import app.result3.ErrorInfo
import app.result3.ResultActions
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.rateapp.ReviewFragment
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import kotlinx.coroutines.CoroutineScope

internal class OpenReviewScreenJob(
    private val dependencies: RateAppDependencies,
    private val actionContext: ActionContext<*>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val message = (actionContext.action as DateData).message
        val errorInfo = ErrorInfo(null, message, null)
        val onCloseCallback = OnCloseCallbackParams(1, ReviewFragment::class.java)
        ResultActions.showResult(
            dependencies.resultApiHolder as TaggedHolder,
            errorInfo,
            onCloseCallback
        )
    }
}
