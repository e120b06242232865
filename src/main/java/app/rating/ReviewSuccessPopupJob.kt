/*
 * Starts saving the review, shows the success popup and returns a state holding the save job. The
 * context's state must be a ReviewState whose content data is a ParcelCreator. A save that is
 * already active makes the job return that state untouched, so repeated dispatches do not start a
 * second save.
 */
package app.rating

import app.deps.RateAppDependencies
import holders.TaggedHolder
import app.events.ContextCallback
import app.result3.ResultActions
import app.state2.ActionContext
import app.state2.Ready
import app.state2.Tagged
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import kotlinx.coroutines.launch

internal class ReviewSuccessPopupJob(private val dependencies: RateAppDependencies) {

    suspend operator fun invoke(actionContext: ActionContext<*>): Tagged {
        val state = actionContext.state as ReviewState
        // A save that is still running keeps the current state
        val previousJob = state.saveDataJob
        if (previousJob != null && previousJob.isActive) return state
        val reviewStateData = state.content.data as ParcelCreator
        actionContext.register(ContextCallback(actionContext, 20))
        val saveDataJob = actionContext.launch(
            block = CaptchaApi(dependencies, actionContext, reviewStateData, null)
        )
        // The popup is shown right after the launch, without waiting for the save to finish.
        ResultActions.showError(
            dependencies.resultApiHolder as TaggedHolder,
            "app_review_success_screen_popup",
            OnCloseCallbackParams(3)
        )
        // Reads the context's state again rather than the earlier snapshot. isScreenClosed is true
        // only if the save had already finished by this point; a job that is still active gives
        // false.
        return (actionContext.state as ReviewState).copy(
            content = Ready(
                reviewStateData.copy(
                    isScreenClosed = !saveDataJob.isActive
                )
            ),
            saveDataJob = saveDataJob
        )
    }
}
