package app.login

import app.rating.ReviewData
import app.rating.ReviewState
import app.state2.ActionContext
import app.state2.Ready
import app.state2.Tagged
import app.ui.state2.ContainerConfig

/**
 * For `app/rating/LoadReviewCommand.kt` (`actionContext.launch(ScreenConfigLoaded(it))`, in no file): the
 * review sheet's loaded config becomes its content; a comment already typed is kept.
 */
class ScreenConfigLoaded(private val config: ContainerConfig) : (ActionContext<*>) -> Tagged {
    override fun invoke(context: ActionContext<*>): Tagged {
        val state = context.state as ReviewState
        val comment = (state.content as? Ready)?.let { (it.data as ReviewData).reviewComment }.orEmpty()
        return state.copy(content = Ready(ReviewData(config, comment, null, false)))
    }
}
