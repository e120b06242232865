package app.update

import app.syrodor.ErrorUpdateAction
import app.syrodor.UpdateAction
import app.di.ActionCallback
import app.state2.ActionContext

/**
 * Loads the config for the screen id held in the current state and reports the outcome as an
 * action.
 */
class ScreenConfigLoader(
    private val dependencies: ActionCallback, private val callback: ActionContext
) {

    public suspend fun run() {
        val config = dependencies.screensLoader(
            (callback.state as LoadingAppDialogViewModelState).screenId
        )
        // Exactly one of these two launches runs, depending on whether the load succeeded.
        config.onSuccess { callback.launch(UpdateAction(callback, it, 3)) }
        config.onFailure { callback.launch(ErrorUpdateAction(callback, it, 3)) }
    }
}
