package screenconfig

import app.screens.ScreensLoader
import app.ui.state2.ContainerConfig
import javax.inject.Inject

/** For `dordaro/LoadScreenConfig`: a server-templated screen by its id, through the app's [ScreensLoader]. */
class ScreenConfigUseCase @Inject constructor(private val loader: ScreensLoader) {
    suspend fun execute(screenId: String): Result<ContainerConfig> = loader.loadScreen(screenId)
}
