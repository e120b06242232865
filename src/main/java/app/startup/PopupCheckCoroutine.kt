/*
 * Loads the screens for the no-internet and connection-success popups. Only when loading succeeds,
 * it enqueues a kind-7 DispatchingFunction that carries them; a failed load enqueues nothing.
 */
package app.startup

import app.dispatch2.DispatchingFunction
import app.screens.ScreensLoader
import app.state2.ActionContext
import com.google.crypto.tink.internal.t_2

internal suspend fun checkPopupScreens(holder: t_2, actionContext: ActionContext<*>) {
    val screensLoader = holder.d as ScreensLoader
    val list = listOf("error_no_internet_popup", "success_connection_popup")
    screensLoader.fetchScreens(list).onSuccess { screens ->
        actionContext.enqueueState(DispatchingFunction(7, actionContext, screens))
    }
}
