package app.syrodor

import app.di.ActionCallback
import app.state2.ActionContext

internal class ScreenStateLoader(
   private val executeUseCase: ActionCallback,
   private val actionCtx: ActionContext<*>,
) {
   // Loads the screens config for the current screen id and reports success or failure to the store.
   suspend fun run() {
      // The state cast fails if this loader runs with a store holding another state type.
      val screenId = (actionCtx.state as SyroDorState).screenId
      val result = executeUseCase.screensLoader(screenId)
      // Success and failure each push exactly one update, so the screen config leaves Loading once
      // the load returns.
      result.onSuccess { config ->
         actionCtx.update(ScreenConfigLoadedUpdate(actionCtx, config, 0))
      }
      result.onFailure { error ->
         actionCtx.update(ScreenConfigFailedUpdate(actionCtx, error, 0))
      }
   }
}
