package app.update

import app.di.ActionCallback
import app.state2.ActionContext
import app.state2.Ready
import app.state2.Tagged
import app.state2.toFailure

/**
 * Loads the config for the screen id held in the current state and returns the state with the
 * outcome.
 */
class ScreenConfigLoader(
    private val dependencies: ActionCallback, private val callback: ActionContext<*>
) {

    public suspend fun run(): Tagged {
        val state = callback.state as LoadingAppDialogViewModelState
        val config = dependencies.screensLoader(state.screenId)
        // The config is Ready or the failure, depending on whether the load succeeded.
        return config.fold({ state.copy(screenConfig = Ready(it)) }, { state.copy(screenConfig = toFailure(it)) })
    }
}
