package app.di

import androidx.lifecycle.SavedStateHandle
import app.screens.ScreensLoader
import app.ui.state2.ContainerConfig
import javax.inject.Inject

/**
 * For app/update/LoadingAppDialogViewModel and ScreenConfigLoader: what the update dialog's view model
 * works with, its [savedStateHandle] (the dialog's arguments) and its screens loader, a server-templated screen by
 * its id through the app's [ScreensLoader].
 */
class ActionCallback @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val loader: ScreensLoader,
) {

    suspend fun screensLoader(screenId: String): Result<ContainerConfig> = loader.loadScreen(screenId)
}
