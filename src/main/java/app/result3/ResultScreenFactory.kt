/*
 * Serves as the template for result screen factories: getScreen chooses between a config-driven
 * screen and a local fallback, and subclasses supply both builders. A config is loaded only for
 * real screen ids. A failed load and a placeholder id both lead to buildFallbackScreen, which
 * receives only the error flag, so rootStateKey and the entity data are dropped on that path.
 */
package app.result3

import app.screens.ScreensLoader
import app.ui.state2.ContainerConfig

abstract class ResultScreenFactory(protected val dataSource: ScreensLoader) {

    suspend fun getScreen(
        screenId: String,
        rootStateKey: String,
        isErrorScreen: Boolean,
        entitiesDataWrapper: EntitiesDataWrapper
    ): RedesignResultScreenComponents {
        // Placeholder screen ids have no remote config and go straight to the local fallback
        val containerConfig = if (screenId != UNKNOWN_ERROR_SCREEN && screenId != UNKNOWN_SUCCESS_SCREEN) {
            // getOrNull turns a failed load into null, so load errors reach the fallback instead
            // of being thrown.
            val result = dataSource.loadScreen(screenId)
            result.getOrNull()
        } else {
            null
        }

        return if (containerConfig != null) {
            buildScreen(screenId, rootStateKey, containerConfig, isErrorScreen, entitiesDataWrapper)
        } else {
            buildFallbackScreen(isErrorScreen)
        }
    }

    abstract fun buildScreen(
        screenId: String,
        rootStateKey: String,
        containerConfig: ContainerConfig,
        isErrorScreen: Boolean,
        entitiesDataWrapper: EntitiesDataWrapper
    ): RedesignResultScreenComponents

    abstract fun buildFallbackScreen(isErrorScreen: Boolean): RedesignResultScreenComponents

    companion object {
        /**
         * A shared wrapper with the "unknown_error_screen" id and an empty entity map.
         */
        val unknownErrorScreen = EntitiesDataWrapper("unknown_error_screen", emptyMap<String, Any>())
    }
}
