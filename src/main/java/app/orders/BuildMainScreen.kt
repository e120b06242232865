/*
 * Loads the "main_screen" config, optionally refreshes the client profile, then collects the
 * profile flow into a ProfileCollector built with that config.
 */
package app.orders

import app.result.ResultScreenPresenter
import app.state2.ActionContext
import app.ui.ProfileCollector
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Builds the main screen from its screen config.
 */
class BuildMainScreen(
    private val holder: ResultScreenPresenter,
    private val listener: ActionContext<*>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val result = holder.screensLoader.loadScreen(
            screenId = "main_screen",
        ).onFailure {
            Timber.e(it, "Cannot build screen. ScreenConfig not found, screenId = main_screen")
            listener.dispatch(ShowErrorScreenAction(it))
            // A missing config dispatches an error screen action and returns, so nothing is
            // refreshed or collected.
            return
        }
        val screenConfig = result.getOrThrow()

        // Throws ClassCastException unless the current action is an ActionEvent.
        if ((listener.action as ActionEvent).forceRefresh) {
            holder.clientRepository.refreshProfile()
        }
        holder.clientRepository.profileStore.profile.collect(ProfileCollector(listener, scope, screenConfig, holder, 4))
    }

}
