/*
 * Navigates to a result screen built from the current ShowErrorAction's throwable, using the
 * result presenter taken from the file storage. Title and subtitle both come from the
 * coordinator's error text for that same throwable, and the close callback asks for a reload with
 * an analytics event.
 */
package dordaro

import app.navigation4.ShowResultUIDirection
import app.resultscreen.ReloadAction
import app.resultscreen.ResultAnalyticsPresenter
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import storage.FileStorage

class ShowResultScreen(
    private val dependencies: FileStorage,
    private val holder: ActionContext<*>,
) {
    /**
     * The current action must be a ShowErrorAction, or the cast throws ClassCastException before
     * any navigation.
     */
    suspend operator fun invoke() {
        (dependencies.resultPresenter as ResultAnalyticsPresenter).apply {
            (holder.action as ShowErrorAction)
                .apply {
                    navigate(
                        ShowResultUIDirection(
                            ResultScreenUIConfig(
                                title = coordinator.getErrorText(throwable, null),
                                subtitle = coordinator.getErrorText(throwable, null),
                                onCloseCallbackParams = OnCloseCallbackParams(
                                    1,
                                    reloadAction = ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT
                                )
                            )
                        )
                    )
                }
        }
    }
}
