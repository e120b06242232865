package app.bio

import app.environment.EnvironmentHolder
import configmodel.ConfigContainer
import javax.inject.Inject

/**
 * For app/login/DocumentsViewModel: a screen of the screens config (app.config3.ScreensConfigRepository)
 * as its states, each state's items as its content.
 */
class ScreensConfigRepository @Inject constructor(
    private val screens: app.config3.ScreensConfigRepository,
    private val environmentHolder: EnvironmentHolder,
) {
    /** Read once the app's first config load is done (the documents sheet's view model is made with the screen). */
    suspend fun getScreenConfig(screenId: String): ScreenConfig {
        environmentHolder.awaitFirstLoad()
        return ScreenConfig(screens.getScreen(screenId))
    }
}

class ScreenConfig(container: ConfigContainer) {
    val states: Map<String, ScreenState> = container.children.mapValues { ScreenState(it.value) }
}

class ScreenState(container: ConfigContainer) {
    val content = container.items
}
