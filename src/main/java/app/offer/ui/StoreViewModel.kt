/*
 * Turns main-screen events into analytics events, navigation and MainScreenState updates, built on
 * StateViewModel's update and currentState. Store data loads once at construction and again on
 * each RefreshStores, both on Dispatchers.IO through RefreshingStateUpdater followed by
 * ListStateUpdater. Wishlist clicks change the state at once, then call a repository in a
 * coroutine whose error handler dispatches the opposite updater. A successful add may also place a
 * dialog model in the state, which then stops main impressions from being logged. onCleared
 * releases the players in both lists of the video controller's pool.
 */
package app.offer.ui

import app.mainscreen.MainScreenAnalytics as AnalyticsManager
import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import app.mainscreen.DialogStateUpdater
import app.mainscreen.RefreshingStateUpdater
import app.dimension.ShopDimension
import app.dispatch2.DispatchingFunction
import app.mainscreen.AdsClicked
import app.mainscreen.AllShopsClicked
import app.mainscreen.BrandZoneOpenUrl
import app.mainscreen.BrandZoneShopItemClicked
import app.mainscreen.BrandZoneWishlistIconClick
import app.mainscreen.Idle
import app.mainscreen.LoginClicked
import app.mainscreen.LoginRequired
import app.mainscreen.MainImpression
import app.mainscreen.MainScreenState
import app.mainscreen.OpenAdsBanner
import app.mainscreen.OpenCarouselPromotionItem
import app.mainscreen.OpenStartup
import app.mainscreen.ProductItemClicked
import app.mainscreen.PurchasesClicked
import app.mainscreen.RecomProductItemClicked
import app.mainscreen.RecomWishlistIconClick
import app.mainscreen.RefreshStores
import app.mainscreen.ScreenEvent
import app.mainscreen.ShopItemClicked
import app.mainscreen.StoreItemClicked
import app.mainscreen.StoreListHeaderClicked
import app.mainscreen.StoresClicked
import app.state3.StateViewModel
import app.util.launchSafely
import auth.AuthStateHolder
import category.CategorySelected
import app.mainscreen.MainScreenNavigator
import common.SessionHolder
import common.StorePreferenceRepository
import core.DefaultAuthStateHolder
import core.Router
import favorites.WishlistRepository
import handlers.ListStateUpdater
import handlers.ViewModelErrorHandler
import app.startup.PendingActionQueue as HostActions
import host.HostCollector
import io.sentry.config.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import meltarex.MeltaRexDialogModel
import preferences.PreferencesStore
import productdetails.ProductDetailsRequest
import androidx.media3.common.Player as SdkClient
import updates.ScreenCallback
import video.VideoPlayerController

/**
 * Several dependencies are cast to concrete types before use (DefaultAuthStateHolder, Router,
 * HostActions), so any other implementation throws ClassCastException at that call.
 */
class StoreViewModel(
    val offerRepository: PreferencesStore,
    val navigator: MainScreenNavigator,
    val analytics: AnalyticsManager,
    val storePreferenceRepository: StorePreferenceRepository,
    val wishlistRepository: WishlistRepository,
    val videoPlayerController: VideoPlayerController,
    val authStateHolder: AuthStateHolder,
    val context: Context,
) : StateViewModel<MainScreenState>() {

    /**
     * Starts with no dialog model and no erid bottom sheet, so trackMainImpression can log until
     * one of them is set.
     */
    override fun createInitialState(): MainScreenState = MainScreenState(
        screenStatus = Idle,
        content = emptyList(),
        isRefreshing = false,
        eridBottomSheetData = null,
        meltaRexDialogModel = null,
    )

    init {
        // Uses the same dispatcher and error handler arguments as the RefreshStores branch.
        launchSafely(Dispatchers.IO, ViewModelErrorHandler(this, 19)) {
            // Passes false here, matching a RefreshStores event whose isVisible is false.
            update(RefreshingStateUpdater(false))
            // Same load as a refresh with isVisible false, and no impression is tracked for it.
            offerRepository.loadStores(false).let { carouselItems ->
                update(ListStateUpdater(carouselItems, 1))
            }
        }
        launchSafely {
            // Casting to DefaultAuthStateHolder throws ClassCastException for any other
            // AuthStateHolder implementation, inside this launchSafely block.
            val state = (authStateHolder as DefaultAuthStateHolder).state
            // Skips the current value and reacts only to later auth changes.
            val authChanges = state.asStateFlow().drop(1)
            // HostCollector with kind 4 receives each auth state after the first one.
            authChanges.collect(HostCollector(this@StoreViewModel, 4))
        }
    }

    override fun onCleared() {
        // Releases every pooled player so none outlives the view model, then empties the lists and
        // positions.
        val controller = videoPlayerController
        val playerPool = controller.playerPool
        val activePlayers = playerPool.activePlayers
        for (player: ExoPlayer in activePlayers) {
            (player as SdkClient).release()
        }
        // Clearing after the loop leaves the pool holding no released player.
        activePlayers.clear()
        val idlePlayers = playerPool.idlePlayers
        for (player: ExoPlayer in idlePlayers) {
            (player as SdkClient).release()
        }
        // Idle players get the same release-then-clear treatment as active ones.
        idlePlayers.clear()
        // Saved playback positions are dropped too, since the players they belonged to are gone.
        controller.playbackState.positions.clear()
    }

    fun handleAction(action: ScreenEvent) {
        when (action) {
            is BrandZoneOpenUrl -> {
                val title = action.title
                val link = action.url
                analytics.trackClick(title, link)
                (navigator.linkRouter as Router).openUrl(link)
            }

            // The callback is queued with runWhenActivityReady and runs only once an activity is
            // ready.
            OpenStartup -> {
                (navigator.hostActions as HostActions).runWhenActivityReady(ScreenCallback(17))
            }

            is AdsClicked -> {
                update(CategorySelected(action.title, action.text, 1))
            }

            // Unlike the other navigation clicks, AllShopsClicked logs no analytics event and only
            // applies a state update.
            AllShopsClicked -> update(ScreenCallback(12))

            // Logs first, then applies ScreenCallback(11), then opens the login router;
            // LoginRequired applies the same update with no event and no navigation.
            LoginClicked -> {
                analytics.tracker.logEvent(
                    analytics.createEvent(
                        "Login",
                        "Click",
                        emptyMap(),
                    ),
                )
                update(ScreenCallback(11))
                (navigator.loginRouter as Router).open()
            }

            // Logs the click and opens the purchases router, with no state update.
            PurchasesClicked -> {
                analytics.tracker.logEvent(
                    analytics.createEvent(
                        "Purchases",
                        "Click",
                        emptyMap(),
                    ),
                )
                (navigator.purchasesRouter as Router).open()
            }

            is StoreItemClicked -> {
                // Store carousel clicks log the store name under DIM_7 and the id under DIM_8;
                // ShopItemClicked opens the same kind of destination but logs under DIM_2 and
                // DIM_3.
                val event = analytics.createEvent(
                    "Store carousel",
                    "Click",
                    mapOf(
                        analytics.dimensionOne(),
                        Pair(
                            ShopDimension.DIM_7,
                            action.storeName,
                        ),
                        Pair(
                            ShopDimension.DIM_8,
                            action.id,
                        ),
                    ),
                )
                analytics.tracker.logEvent(event)
                navigator.openStore(action.id)
            }

            // Header clicks log only the first dimension and show the store list instead of
            // opening one store.
            StoreListHeaderClicked -> {
                val event = analytics.createEvent(
                    "Store list",
                    "Header",
                    mapOf(
                        analytics.dimensionOne(),
                    ),
                )
                analytics.tracker.logEvent(event)
                (navigator.storesRouter as Router).show()
            }

            is RefreshStores -> {
                // Runs on IO with the same error handler as the initial load.
                launchSafely(Dispatchers.IO, ViewModelErrorHandler(this, 19)) {
                    // isVisible drives both the refreshing updater and the loadStores argument.
                    update(RefreshingStateUpdater(action.isVisible))
                    offerRepository.loadStores(action.isVisible).let { carouselItems ->
                        if (action.isVisible) trackMainImpression()
                        update(ListStateUpdater(carouselItems, 1))
                    }
                }
            }

            is ProductItemClicked -> {
                // Brandzone events pass their params through SessionHolder.cleanParams, while the
                // recommendation events below pass the map unchanged.
                val event = analytics.createEvent(
                    "Brandzone item",
                    "Click",
                    SessionHolder.cleanParams(
                        mapOf(
                            analytics.dimensionOne(),
                            Pair(
                                ShopDimension.DIM_2,
                                action.product.shopsName,
                            ),
                            Pair(
                                ShopDimension.DIM_3,
                                action.product.name,
                            ),
                            Pair(
                                ShopDimension.DIM_4,
                                action.product.id,
                            ),
                        ),
                    ),
                )
                analytics.tracker.logEvent(event)
                (navigator.productRouter as Router).openDestination(ProductDetailsRequest(action.product.id))
            }

            is BrandZoneWishlistIconClick -> {
                // isInWishlist is treated as the state being requested: true adds the product,
                // false removes it.
                val product = action.product
                val inWishlist = action.isInWishlist
                val event = analytics.createEvent(
                    "Brandzone",
                    "Element click",
                    SessionHolder.cleanParams(
                        mapOf(
                            analytics.dimensionOne(),
                            Pair(
                                ShopDimension.DIM_2,
                                product.shopsName,
                            ),
                            Pair(
                                ShopDimension.DIM_3,
                                product.name,
                            ),
                            Pair(
                                ShopDimension.DIM_4,
                                product.id,
                            ),
                            Pair(
                                ShopDimension.DIM_5,
                                "Favourite",
                            ),
                            Pair(
                                ShopDimension.DIM_6,
                                SessionHolder.formatFlag(inWishlist),
                            ),
                        ),
                    ),
                )
                analytics.tracker.logEvent(event)
                // Updates the state at once; the error handler applies the reverse update.
                update(ProductWishlistUpdater(inWishlist, product, 0))
                // Kind 1 applies the inverse flag: for inWishlist true, the state shows true at
                // once and becomes false again if the handler runs.
                val rollback = ProductWishlistUpdater(inWishlist, product, 1)
                // The rollback is built before launching so the error handler dispatches it with
                // the same product and flag.
                launchSafely(onError = DispatchingFunction(8, this, rollback)) {
                    var dialogModel: MeltaRexDialogModel? = null
                    if (!inWishlist) {
                        // Removal has no result, so a removal never leads to a dialog.
                        wishlistRepository.removeFromWishlist(product.id)
                    } else {
                        val result = storePreferenceRepository.addToWishlist(product.id)
                        // Ordinal 0 gives no dialog, 1 gives a_2.s(context), 2 gives
                        // a_2.x(context); any other ordinal throws NoWhenBranchMatchedException.
                        dialogModel = when (result.ordinal) {
                            1 -> a_2.s(context)
                            2 -> a_2.x(context)
                            0 -> null
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    // The dialog update runs only after the repository call returns without
                    // throwing.
                    if (dialogModel != null) {
                        update(DialogStateUpdater(dialogModel))
                    }
                }
            }

            is RecomWishlistIconClick -> {
                // Mirrors the brandzone flow for recommendation snippets: product.storeName
                // instead of shopsName, WishlistStateUpdater instead of ProductWishlistUpdater,
                // and no cleanParams.
                val product = action.product
                val inWishlist = action.isInWishlist
                val event = analytics.createEvent(
                    "Recommendations",
                    "Element click",
                    mapOf(
                        analytics.dimensionOne(),
                        Pair(ShopDimension.DIM_2, product.storeName),
                        Pair(ShopDimension.DIM_3, product.name),
                        Pair(ShopDimension.DIM_4, product.id),
                        Pair(ShopDimension.DIM_5, "Favourite"),
                        Pair(ShopDimension.DIM_6, SessionHolder.formatFlag(inWishlist)),
                    ),
                )
                analytics.tracker.logEvent(event)
                // Updates the state at once; the error handler applies the reverse update.
                update(WishlistStateUpdater(inWishlist, product, 0))
                // Same rollback scheme as the brandzone branch: kind 1 inverts the flag applied
                // just above.
                val rollback = WishlistStateUpdater(inWishlist, product, 1)
                launchSafely(onError = DispatchingFunction(8, this, rollback)) {
                    var dialogModel: MeltaRexDialogModel? = null
                    if (!inWishlist) {
                        wishlistRepository.removeFromWishlist(product.id)
                    } else {
                        // Adds go through storePreferenceRepository while removals go through
                        // wishlistRepository, as in the brandzone branch.
                        val result = storePreferenceRepository.addToWishlist(product.id)
                        // Maps the result ordinal exactly as in the brandzone branch, so both
                        // paths show the same dialogs.
                        dialogModel = when (result.ordinal) {
                            1 -> a_2.s(context)
                            2 -> a_2.x(context)
                            0 -> null
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    // A non-null model only comes from an add with ordinal 1 or 2.
                    if (dialogModel != null) {
                        update(DialogStateUpdater(dialogModel))
                    }
                }
            }

            is ShopItemClicked -> {
                // Logs under "Store list" with the store name in DIM_2 and the id in DIM_3, then
                // opens that store.
                val event = analytics.createEvent(
                    "Store list",
                    "Click",
                    mapOf(
                        analytics.dimensionOne(),
                        Pair(ShopDimension.DIM_2, action.storeName),
                        Pair(ShopDimension.DIM_3, action.id),
                    ),
                )
                analytics.tracker.logEvent(event)
                navigator.openStore(action.id)
            }

            is StoresClicked -> {
                // Logs under "Store carousel" like StoreItemClicked but carries only the store
                // name and shows the store list rather than one store.
                val event = analytics.createEvent(
                    "Store carousel",
                    "Click",
                    mapOf(
                        analytics.dimensionOne(),
                        Pair(ShopDimension.DIM_7, action.storeName),
                    ),
                )
                analytics.tracker.logEvent(event)
                (navigator.storesRouter as Router).show()
            }

            // The same gated impression that a visible RefreshStores logs.
            MainImpression -> trackMainImpression()

            is BrandZoneShopItemClicked -> {
                // Passes null as the link because this click opens a store by id, not a url.
                analytics.trackClick(action.title, null)
                navigator.openStore(action.storeId)
            }

            is OpenAdsBanner -> {
                // The banner url is logged under DIM_10 and then opened through linkRouter.
                val event = analytics.createEvent(
                    "Advertisement",
                    "Click",
                    mapOf(
                        analytics.dimensionOne(),
                        Pair(ShopDimension.DIM_10, action.url),
                    ),
                )
                analytics.tracker.logEvent(event)
                (navigator.linkRouter as Router).openUrl(action.url)
            }

            is OpenCarouselPromotionItem -> {
                // Promotion params go through cleanParams, with the title in DIM_2 and the url in
                // DIM_10.
                val event = analytics.createEvent(
                    value = "Promotion",
                    eventName = "Click",
                    params = SessionHolder.cleanParams(
                        mapOf(
                            analytics.dimensionOne(),
                            Pair(
                                ShopDimension.DIM_2,
                                action.title,
                            ),
                            Pair(
                                ShopDimension.DIM_10,
                                action.url,
                            ),
                        ),
                    ),
                )
                analytics.tracker.logEvent(event)
                (navigator.linkRouter as Router).openUrl(action.url)
            }

            is RecomProductItemClicked -> {
                // Logs the same three product dimensions as a brandzone product click, without
                // cleanParams, then opens product details by id.
                val event = analytics.createEvent(
                    value = "Recommendations",
                    eventName = "Click",
                    params = mapOf(
                        analytics.dimensionOne(),
                        Pair(
                            ShopDimension.DIM_2,
                            action.product.storeName,
                        ),
                        Pair(
                            ShopDimension.DIM_3,
                            action.product.name,
                        ),
                        Pair(
                            ShopDimension.DIM_4,
                            action.product.id,
                        ),
                    ),
                )
                analytics.tracker.logEvent(event)
                (navigator.productRouter as Router).openDestination(ProductDetailsRequest(action.product.id))
            }

            LoginRequired -> {
                // Applies only the state update that LoginClicked also applies, with no analytics
                // or navigation.
                update(ScreenCallback(11))
            }
        }
    }

    fun trackMainImpression() {
        // Logs only while the state has neither a dialog model nor an erid bottom sheet; after a
        // wishlist add sets a dialog, impressions are skipped until the model is cleared.
        if (currentState().meltaRexDialogModel == null && currentState().eridBottomSheetData == null) {
            val event = analytics.createEvent(
                "Main",
                "Impression",
                mapOf(
                    analytics.dimensionOne(),
                ),
            )
            analytics.tracker.logEvent(event)
        }
    }
}
