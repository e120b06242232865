/*
 * Drives a store list screen whose ProductCardState changes only through reductions. On creation
 * it subscribes to the repository's store stream, turns loading, error and loaded emissions into
 * cache events with analytics, and starts an auth refresh. User actions arrive through onAction,
 * which tracks analytics, reduces state and then navigates or launches repository calls. The
 * impressionSent flag is shared by the stream collector and the ContentShown branch.
 */
package stores

import android.content.Context
import app.ads.AdvertisementBanner
import app.ads.StoreFavoriteStateUpdate as FavoriteStateUpdateFunction
import app.analytics.QrDataSource
import app.auth.AuthManager
import app.error.ClientException
import app.favorites.SessionStatus
import app.navigation.QrNavigator
import app.repository.ContentRepository
import app.sheet.DisplayUpdate
import app.garlevik.ContentCacheData
import app.garlevik.ContentItemsData
import app.state3.StateViewModel
import app.util.launchSafely
import io.sentry.config.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import productcard.event.BackClicked
import productcard.event.BannerAdsBadgeClicked
import productcard.event.BannerClicked
import productcard.event.BannerClosed
import productcard.event.Content
import productcard.event.ContentShown
import productcard.event.FavoriteIconClicked
import productcard.event.Feature
import productcard.event.InitialErrorButtonClicked
import productcard.event.NavigateStartup
import productcard.event.ProductCardInitial
import productcard.event.ProductCardState
import productcard.event.Retry
import productcard.event.StoreClicked
import shops.ui.StoresListEventHandler

class StoreViewModel(
    private val urlNavigator: QrNavigator,
    private val remoteRepository: ContentRepository,
    private val authManager: AuthManager,
    private val analyticsDelegate: ContentRepository,
    private val favoritesManager: QrNavigator,
    private val context: Context,
    private val dataSource: QrDataSource,
) : StateViewModel<ProductCardState>() {

    private var initJob: Job? = null

    init {
        if (initJob?.isActive == true) {
            initJob?.cancel()
        }

        // Failures during collection are passed to StoresListEventHandler bound to this view
        // model.
        initJob = launchSafely(onError = StoresListEventHandler(this)) {
            // collectLatest cancels work on an older emission when a newer one arrives, so only
            // the latest cache state is reduced.
            remoteRepository.observeStores().collectLatest { cacheState ->
                when (cacheState) {
                    is ContentCacheData.Loading -> reduce(CacheEvents.Loading)
                    is ContentCacheData.Error -> {
                        reduce(CacheEvents.Error(cacheState))
                        // Tracked after reducing, so currentUiState already holds the error.
                        dataSource.trackError(currentUiState, cacheState.error)
                    }
                    is ContentItemsData -> {
                        reduce(CacheEvents.Loaded(cacheState))
                        // Only the first loaded emission sends an impression; later ones just
                        // reduce state.
                        if (!impressionSent) {
                            impressionSent = true
                            dataSource.trackImpression(currentUiState)
                        }
                    }
                }
            }
        }

        loadData()
    }

    override fun createInitialState(): ProductCardState {
        return ProductCardInitial
    }

    private var loadJob: Job? = null

    private fun loadData() {
        // A refresh still in flight is not started again, for example when the error button is
        // pressed repeatedly.
        if (loadJob?.isActive == true) return

        // Runs on the IO dispatcher, and its failures are dropped by the empty error handler.
        loadJob = launchSafely(Dispatchers.IO, onError = {}) {
            authManager.refresh()
        }
    }

    /**
     * The error button reloads only for a ClientException and otherwise leaves the screen.
     */
    fun onAction(action: Feature) {
        when (action) {
            is InitialErrorButtonClicked -> if (action.coreException is ClientException) {
                loadData()
            } else {
                urlNavigator.goBack()
            }
            is BackClicked -> {
                // Tracking happens before goBack, so it records this screen's state.
                dataSource.trackBackClick(currentUiState, action.isSystem)
                urlNavigator.goBack()
            }
            is StoreClicked -> {
                dataSource.trackStoreClick(currentUiState, action.store)
                urlNavigator.openRestrictedConfig(action.store.id)
            }
            is FavoriteIconClicked -> {
                val store = action.store
                val newFavorite = action.newIsFavorite
                dataSource.trackFavoriteClick(currentUiState, store, newFavorite)
                // Optimistic update; undoEffect restores the previous state if the request fails
                reduce(FavoriteStateUpdateFunction(store.id, newFavorite, optimistic = true))
                // Built before the request starts so that the error handler can reduce it.
                val undoEffect = FavoriteStateUpdateFunction(store.id, newFavorite, optimistic = false)
                launchSafely(onError = {
                    reduce(undoEffect)
                }) {
                    if (newFavorite) {
                        // Valid shows nothing, while Unconfirmed and Invalid each build sheet data
                        // from the context, which is then shown through DisplayUpdate.
                        val sheetData = when (analyticsDelegate.addStore(store.id)) {
                            SessionStatus.Valid -> null
                            SessionStatus.Unconfirmed -> a_2.s(context)
                            SessionStatus.Invalid -> a_2.x(context)
                        }
                        if (sheetData != null) {
                            reduce(DisplayUpdate(sheetData))
                        }
                    } else {
                        // Removal shows no sheet, and a failure here also triggers the undo
                        // reduction.
                        favoritesManager.removeStore(store.id)
                    }
                }
            }
            is BannerAdsBadgeClicked -> {
                reduce(AdvertisementBanner.AdsBadgeClicked(action))
            }
            is BannerClicked -> action.openInWebviewUrl?.let {
                // Runs only when the banner has a URL; a null openInWebviewUrl makes the click do
                // nothing.
                dataSource.trackBannerClick(currentUiState, it)
                urlNavigator.openUrl(it)
            }
            is BannerClosed -> reduce(AdvertisementBanner.BannerClosed)
            is NavigateStartup -> {
                reduce(AdvertisementBanner.StartupOpened)
                urlNavigator.navigateToStartup()
            }
            is Retry -> reduce(AdvertisementBanner.Retry)
            is ContentShown -> {
                val state = currentUiState
                // An impression is sent here only after the first load was tracked, and only while
                // the content state has neither bottom sheet open.
                if (impressionSent && state is Content && state.bottomSheet == null && state.eridBottomSheetData == null) {
                    dataSource.trackImpression(currentUiState)
                }
            }
        }
    }

    /**
     * Set by the stream collector on the first loaded emission and read by the ContentShown
     * branch.
     */
    private var impressionSent = false
}
