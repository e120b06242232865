package app.rating

import app.login.ScreenConfigLoaded
import app.qr.web.ErrorStateUpdate
import app.push.BluetoothScanHelper
import app.state2.ActionContext

internal class LoadReviewCommand(
    private val helper: BluetoothScanHelper,
    private val actionContext: ActionContext
) {
    suspend operator fun invoke() {
        // Either result ends in exactly one launched action: the loaded config on success, an
        // error update on failure.
        helper.screenConfigRepository.loadScreenConfig("app_review_screen").fold(
            onSuccess = {
                actionContext.launch(ScreenConfigLoaded(it))
            },
            onFailure = {
                actionContext.launch(ErrorStateUpdate(it))
            }
        )
    }
}
