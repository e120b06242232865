package app.debug2

import app.auth.AuthMode
import app.cache.CacheStore
import analytics.AnalyticsManager
import app.debug.mvi.DebugAction
import app.debug.mvi.DebugScreenState
import app.debug.navigation.DebugScreens
import app.prefs.AppPreferences
import app.state3.StateViewModel
import app.storage.FileStorage

/**
 * Screen model for the debug screen; every action either navigates, changes the mode in state, or
 * starts a cleanup in a coroutine.
 */
class CheckoutViewModel(
    private val services: CacheStore,
    private val sessionStore: FileStorage,
    private val eventBus: AppPreferences,
    private val logger: AnalyticsManager,
) : StateViewModel<DebugScreenState>() {

    init {
        // Viewed products are cleared each time this model is created, before any action is
        // handled.
        launch { services.clearViewedProducts() }
    }

    /**
     * The screen starts unauthenticated with a zero counter.
     */
    override fun createInitialState(): DebugScreenState {
        return DebugScreenState(
            mode = AuthMode.NOT_AUTH_MODE,
            counter = 0,
        )
    }

    fun handleAction(action: DebugAction) {
        when (action) {
            DebugAction.Open -> {
                // Команда оборачивается в переход и ставится в очередь роутера
                services.router.navigateTo { DebugScreens.open() }
            }

            is DebugAction.ChangeMode -> {
                // Only the mode changes; the counter and other fields keep their values.
                updateState { copy(mode = action.mode) }
            }

            DebugAction.Close -> {
                // Close goes through the tab router, not the main router used by Open.
                services.tabRouter.navigateTo { DebugScreens.close() }
            }

            DebugAction.Clear -> {
                services.router.execute { DebugScreens.clear() }
            }

            DebugAction.ClearAll -> {
                services.navigator.navigate { DebugScreens.clearAll() }
            }

            DebugAction.Last -> {
                services.navigator.navigate { DebugScreens.last() }
            }

            // Idle is handled explicitly so the when stays exhaustive without doing anything.
            DebugAction.Idle -> Unit

            // Cache cleanup runs in a coroutine, so handleAction returns before it finishes.
            DebugAction.Refresh -> launch {
                sessionStore.clearCacheData()
            }

            DebugAction.Wishlist -> launch {
                eventBus.clearAnonymousWishlist()
            }

            DebugAction.Reset -> services.navigator.navigate { DebugScreens.reset() }
        }
    }
}
