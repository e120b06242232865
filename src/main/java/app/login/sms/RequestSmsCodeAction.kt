/*
 * Builds a suspend block; nothing loads until a caller runs it in a coroutine scope. When run, it
 * reads screenId from the store's state and loads that screen. It then launches an UpdateAction on
 * success or an ErrorUpdateAction on failure back through the same action context.
 */
package app.login.sms

import app.syrodor.ErrorUpdateAction
import app.syrodor.UpdateAction
import app.di.SmsInputDependencies
import app.screens.ScreensLoader
import app.state2.ActionContext
import kotlinx.coroutines.CoroutineScope

// Loads the configuration of the current screen and reports the result back to the store.
internal fun requestScreenConfig(
    dependencies: SmsInputDependencies,
    screenState: ActionContext<*>,
): suspend CoroutineScope.() -> Unit = {
    val screensLoader: ScreensLoader = dependencies.screensLoader as ScreensLoader
    val result = screensLoader.loadScreen(
        (screenState.state as LoginSmsInputViewModelState).screenId
    )
    result.onSuccess {
        screenState.launch(UpdateAction(screenState, it, 9))
    }.onFailure { error ->
        screenState.launch(ErrorUpdateAction(screenState, error, 10))
    }
}
