/*
 * Loads the review screen configuration from storage and turns the result into a state action. On
 * success it launches ScreenConfigLoaded, and on failure it updates the context with
 * ReviewLoadError.
 */
package app.rating

import app.login.ScreenConfigLoaded
import app.qr.web.ReviewLoadError
import app.deps.RateAppDependencies
import app.state2.ActionContext
import app.state2.launch

internal class LoadReviewCommand(
    private val helper: RateAppDependencies,
    private val actionContext: ActionContext<*>
) {
    suspend operator fun invoke() {
        helper.storage.loadScreen("app_review_screen").fold(
            onSuccess = {
                actionContext.launch(ScreenConfigLoaded(it))
            },
            onFailure = {
                actionContext.update(ReviewLoadError(it))
            }
        )
    }
}
