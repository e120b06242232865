package app.bio

import configmodel.ConfigContainer
import javax.inject.Inject

/**
 * Gap filled for app/login/DocumentsViewModel: a screen of the screens config (app.config3.ScreensConfigRepository)
 * as its states, each state's items as its content.
 */
class ScreensConfigRepository @Inject constructor(private val screens: app.config3.ScreensConfigRepository) {
    fun getScreenConfig(screenId: String) = ScreenConfig(screens.getScreen(screenId))
}

class ScreenConfig(container: ConfigContainer) {
    val states: Map<String, ScreenState> = container.children.mapValues { ScreenState(it.value) }
}

class ScreenState(container: ConfigContainer) {
    val content = container.items
}
