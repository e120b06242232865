package app.bio

import app.config3.ScreensConfigRepository
import javax.inject.Inject

/**
 * For app/login/LoginScreenViewModel (`currentConfig`): a screen's settings from the screens config, null
 * while that config holds no such screen.
 */
class ConfigRepository @Inject constructor(private val screens: ScreensConfigRepository) {
    fun getConfig(screenId: String) = runCatching { screens.getScreen(screenId) }.getOrNull()
}
