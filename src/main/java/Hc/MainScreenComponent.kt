package Hc

import Ob.AppConfig
import app.offer.ui.StoreViewModel
import app.queue.QueueState
import javax.inject.Provider
import video.VideoPlayerController

/**
 * For [MainScreenViewModel]: the main screen's component over the app graph's dependencies
 * [appConfig]. [navigationBinderProvider] gives the flow's one navigation queue (the flow fragment's
 * `navigationBinder`); [storeViewModelProvider] builds the screen's view model.
 */
class MainScreenComponent(val appConfig: AppConfig) {

    private val queueState by lazy { QueueState() }

    val navigationBinderProvider: Provider<QueueState> = Provider { queueState }

    val storeViewModelProvider: Provider<StoreViewModel> = Provider {
        StoreViewModel(
            appConfig.preferencesStore(), appConfig.mainScreenNavigator(), appConfig.mainScreenAnalytics(),
            appConfig.storePreferenceRepository(), appConfig.wishlistRepository(), VideoPlayerController(),
            appConfig.authStateHolder(), appConfig.context(),
        )
    }
}
