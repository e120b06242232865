/*
 * Holds the debug screen's state and turns its actions into navigation commands or coroutine work.
 * Constructing it launches a clear of viewed products on the services store. The state starts
 * unauthenticated, with no message, a zero wishlist counter and no device id. UI calls arrive
 * through onModeChanged, reload, onBackPressed or handleAction. handleAction sends each action to
 * the router, tab router or navigator held by services, edits the mode in state, or launches a
 * suspend helper that receives this view model.
 */
package app.debug2

import app.auth.AuthMode
import app.cache.CacheStore
import analytics.AnalyticsManager
import app.debug.mvi.ChangeMode
import app.debug.mvi.DebugAction
import app.debug.mvi.DebugScreenState
import app.debug.navigation.DebugScreens
import app.prefs.AppPreferences
import kotlinx.coroutines.CoroutineScope
import app.state3.StateViewModel
import app.storage.FileStorage

@Suppress("UNCHECKED_CAST")
class CheckoutViewModel(
    private val services: CacheStore,
    @JvmField val sessionStore: FileStorage,
    @JvmField val eventBus: AppPreferences,
    @JvmField val logger: AnalyticsManager,
) : StateViewModel<DebugScreenState>() {

    init {
        // Runs once per instance, so every new view model repeats the clear.
        launch { services.clearViewedProducts() }
    }

    override fun createInitialState(): DebugScreenState {
        return DebugScreenState(
            mode = AuthMode.NOT_AUTH_MODE,
            snackbarMessage = null,
            currentWishlistCounter = 0,
            deviceId = null,
        )
    }

    /**
     * The coroutine object is cast to a suspend lambda, and the class-wide UNCHECKED_CAST
     * suppression covers this cast.
     */
    fun onModeChanged(mode: AuthMode) = launch(DebugEventCoroutine(this, mode, null) as suspend CoroutineScope.() -> Unit)

    /**
     * Back goes through the Close branch, so it navigates on the tab router and not the main
     * router.
     */
    fun onBackPressed() = handleAction(DebugAction.Close)

    /** The anonymous wishlist's count and the device id, read again (RefreshCoroutine). */
    fun reload() = launch(RefreshCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

    fun handleAction(action: DebugAction) {
        when (action) {
            DebugAction.Open -> {
                // Команда оборачивается в переход и ставится в очередь роутера
                services.router.navigateTo { DebugScreens.open() }
            }

            is ChangeMode -> {
                updateState { copy(mode = action.mode) }
            }

            DebugAction.Close -> {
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

            // Idle changes neither state nor navigation.
            DebugAction.Idle -> Unit

            DebugAction.Refresh -> launch {
                clearCacheDataCoroutine(this@CheckoutViewModel)
            }

            DebugAction.Wishlist -> launch {
                clearAnonymousWishlistCoroutine(this@CheckoutViewModel)
            }

            DebugAction.Reset -> services.navigator.navigate { DebugScreens.reset() }
        }
    }
}
