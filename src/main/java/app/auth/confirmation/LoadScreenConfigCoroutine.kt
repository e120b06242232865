/*
 * Loads the container config for the screen id held in the dialog state through the environment's
 * screens loader. On success it launches an update with the config and dispatches LorvaDorFlow. If
 * the result carries an exception, it launches an error update with it.
 */
package app.auth.confirmation

import app.syrodor.ErrorUpdateAction
import app.syrodor.UpdateAction
import app.dispatch.LocationTracker
import app.state2.ActionContext
import app.ui.state2.ContainerConfig

class LoadScreenConfigCoroutine(private val environment: LocationTracker, private val request: ActionContext<*>) {
    suspend operator fun invoke() {
        // The request state must be the dialog state, or the cast throws.
        val args = (this.request.state as AuthDataConfirmationDialogViewModelState).screenId
        val config = this.environment.screensLoader.execute(args)
        if (config.isSuccess) {
            this.request.launch(UpdateAction(this.request, config.getOrNull() as ContainerConfig, 7))
            this.request.dispatch(LorvaDorFlow)
        }
        val exception = config.exceptionOrNull()
        if (exception != null) {
            this.request.launch(ErrorUpdateAction(this.request, exception, 8))
        }
    }
}
