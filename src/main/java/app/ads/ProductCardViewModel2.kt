/*
 * Turns product-card screen actions into state updates, analytics events and navigation.
 * handleAction is the single entry point and dispatches on the BottomAction subtype. Most branches
 * follow the same path: read the current ProductCardState, build a dimension map with the tracker,
 * log an event with a section and action string, then update state or navigate. Favorite toggles
 * for the product, a shop or a recommended product apply one state update at once, then launch a
 * coroutine whose catch handler receives a second update. Loading starts from ProductIdInit or
 * from a ClientException retry; both apply FunctionDispatcher(1) before launching
 * TrackImpressionCoroutine.
 */
package app.ads

import app.analytics2.ProductCardTracker
import app.device.probe.ActionBarBinding
import com.valvotra.bnpl.productcard.presentation.view.GalleryScreenInput
import app.result.CompatAdapter
import app.content.ProductBasicProductsWidgetContentItem
import app.content.ProductMediaProductsWidgetContentItem
import app.content.ProductShopProductsWidgetContentItem
import coroutines.launchSafely
import destinations.BnplDestination
import app.productcard.nav.GalleryNavigationAction
import app.productcard.nav.StartActivityAction
import app.dimension.ShopDimension
import app.error.ClientException
import events2.BackClick
import events2.BasicProductAttrsStoreClick
import events2.BnplClick
import events2.BottomAction
import events2.BottomButtonClick
import events2.CloseClick
import events2.DetailsCloseClick
import events2.ErrorDialogAction
import events2.FavoriteToggleClick
import events2.ImpressionShown
import events2.InitialErrorButtonTap
import events2.PhotoClick
import events2.PopularStoresAllClicked
import events2.PopularStoresStoreClicked
import events2.ProductCardState
import events2.ProductIdInit
import events2.RecomProductClicked
import events2.RecomProductFavoriteClicked
import events2.ReloadClick
import events2.RetryClick
import events2.ShopFavoriteIconClick
import events2.ShopWidgetClick
import events2.TopBarShareClick
import app.webview.FavoriteResultHandler
import app.productcard.navigation.LifecycleErrorHandler
import intents.IntentUtils
import app.logging2.MediaUploadRepository
import messages.MessageStateUpdate
import modes.LocaleMode
import app.dispatch.LocationTracker
import reducers.ResultLambda
import routing.navigate
import shared.SessionHolder
import shared.TextResolver
import analytics.AnalyticsSink
import app.qr.web.TextStateUpdate
import app.state3.StateViewModel
import app.state3.UiState
import wrappers.ActionWrapper
import android.content.Context

/**
 * The handlers cast currentState() to ProductCardState without a check, so every update passed to
 * update must leave the state of that type, or the next action throws ClassCastException.
 */
public class ProductCardViewModel2(
    private val actionBarBinding: ActionBarBinding,
    private val locationTracker: LocationTracker,
    private val textResolver: TextResolver,
    private val analyticsSink: AnalyticsSink,
    private val dispatcher: LocationTracker,
    private val context: Context,
    private val mediaUploadRepository: MediaUploadRepository,
    private val compatAdapter: CompatAdapter,
    private val tracker: ProductCardTracker
) : StateViewModel() {

    /**
     * The message is chosen by the mode's ordinal. Ordinal 0 gives null, so nothing is shown, and
     * ordinals 1 and 2 read text through the context. Any further LocaleMode constant would reach
     * the else branch and throw NoWhenBranchMatchedException.
     */
    public fun showModeMessage(mode: LocaleMode) {
        // The first mode has no message to show.
        val message = when (mode.ordinal) {
            1 -> io.sentry.config.a_2.s(context)
            2 -> io.sentry.config.a_2.x(context)
            0 -> null
            else -> throw NoWhenBranchMatchedException()
        }
        if (message != null) {
            // Only a non-null message reaches state, so mode 0 leaves the current message
            // untouched.
            update(MessageStateUpdate(message, 2))
        }
    }

    /**
     * Logs a "Store"/"Element click" event with the shop name under DIM_7 and the new flag under
     * DIM_9. Unlike the product and recommendation toggles, DIM_6 stays in the map here.
     */
    private fun handleShopFavorite(action: ShopFavoriteIconClick) {
        val state = currentState() as ProductCardState
        val params = tracker.buildDimensions(state)
        params.putAll(arrayOf(ShopDimension.DIM_7 to action.shop.name, ShopDimension.DIM_9 to SessionHolder.flagValue(action.newIsFavorite)))
        tracker.analytics.logEvent(tracker.createEvent("Store", "Element click", params.toMap()))
        val shopId = action.shop.id
        val newState = action.newIsFavorite
        // Both updates carry the same shop id and flag and differ only in the integer argument.
        // The first is applied now, before any coroutine work. The second goes only to
        // FavoriteResultHandler as part of the catch block.
        val optimisticUpdate = FavoriteStateUpdateFunction(shopId, newState, 8)
        val rollbackUpdate = FavoriteStateUpdateFunction(shopId, newState, 9)
        update(optimisticUpdate)
        launchSafely(catchBlock = FavoriteResultHandler(this, rollbackUpdate, newState, shopId, 4), block = ObserverCoroutine(newState, this, shopId, null))
    }

    /**
     * When productId is null the whole toggle is skipped, the analytics event included.
     */
    private fun handleFavoriteToggle(action: FavoriteToggleClick) {
        val productId = (currentState() as ProductCardState).productId
        if (productId != null) {
            val map = tracker.buildDimensions(currentState() as ProductCardState)
            map.remove(ShopDimension.DIM_6)
            map.putAll(arrayOf(ShopDimension.DIM_7 to "Favourite", ShopDimension.DIM_12 to SessionHolder.flagValue(action.newIsFavorite)))
            tracker.analytics.logEvent(tracker.createEvent("Additional", "Click", map.toMap()))
            val optimisticUpdate = FavoriteStateUpdateFunction(productId, action.newIsFavorite, 12)
            val rollbackUpdate = FavoriteStateUpdateFunction(productId, action.newIsFavorite, 13)
            update(optimisticUpdate)
            launchSafely(catchBlock = FavoriteResultHandler(this, rollbackUpdate, action.newIsFavorite, productId, 5), block = RefreshCoroutine(action.newIsFavorite, this, productId, null))
        }
    }

    /**
     * Sharing also needs a product id. Without one, the click is neither logged nor acted on.
     */
    private fun handleShare(action: TopBarShareClick) {
        val productId = (currentState() as ProductCardState).productId
        if (productId != null) {
            val map = tracker.buildDimensions(currentState() as ProductCardState)
            map.remove(ShopDimension.DIM_6)
            map.putAll(arrayOf(ShopDimension.DIM_7 to "Share"))
            tracker.analytics.logEvent(tracker.createEvent("Additional", "Click", map.toMap()))
            val shareText = action.productName + "\u00A0" + compatAdapter.buildProductUrl(productId)
            val intent = IntentUtils.createUrlIntent(shareText)
            // The intent is queued through runWhenActivityReady rather than started from the
            // stored Context.
            locationTracker.pendingActions.runWhenActivityReady(StartActivityAction(0, intent))
        }
    }

    public override fun createInitialState(): UiState {
        // Only the first field is set, and every other field starts null. productId therefore
        // begins null, and the handlers that need it do nothing until ProductIdInit stores one.
        return ProductCardState(true, null, null, null, null, null, null)
    }

    public fun handleAction(action: BottomAction) {
        when (action) {
            is CloseClick -> {
                // The state update is applied before the startup screen is opened.
                update(FunctionDispatcher(0))
                locationTracker.navigator.openStartupScreen()
            }
            is ReloadClick -> update(ResultLambda(29))
            is InitialErrorButtonTap -> {
                val error = action.coreException
                // Only a ClientException with a known product id restarts loading. Any other error
                // closes the screen, and a ClientException without an id does nothing.
                if (error is ClientException) {
                    val id = (currentState() as ProductCardState).productId
                    if (id != null) {
                        update(FunctionDispatcher(1))
                        launchSafely(catchBlock = LifecycleErrorHandler(this, 1), block = TrackImpressionCoroutine(this, id, null))
                    }
                } else {
                    locationTracker.dismiss()
                }
            }
            is BackClick -> {
                val state = currentState() as ProductCardState
                // The Back event records under DIM_8 whether the press came from the system or
                // from an on-screen control.
                val source = if (action.isSystemBack) "System" else "Functional"
                val map = tracker.buildDimensions(state)
                map.remove(ShopDimension.DIM_6)
                map.putAll(arrayOf(ShopDimension.DIM_7 to "Back", ShopDimension.DIM_8 to source))
                tracker.analytics.logEvent(tracker.createEvent("Additional", "Click", map.toMap()))
                locationTracker.dismiss()
            }
            is PopularStoresStoreClicked -> {
                val state = currentState() as ProductCardState
                // A specific store passes its id, while the "all stores" click below passes null
                // for it.
                tracker.trackPopularStoresClick(state, action.storeName, action.storeId)
                locationTracker.openStore(action.storeId)
            }
            is PopularStoresAllClicked -> {
                val state = currentState() as ProductCardState
                tracker.trackPopularStoresClick(state, action.storeName, null)
                locationTracker.allShopsNavigator.openAllShops()
            }
            is ImpressionShown -> {
                val state = currentState() as ProductCardState
                // Nothing is logged until the product card has loaded.
                if (state.productCard != null) {
                    val s = currentState() as ProductCardState
                    // The order of the checks matters. Bottom-sheet data wins, so a state holding
                    // both the sheet data and the dialog model logs "Details". A dialog model
                    // alone returns without logging, and otherwise the section is "PDP".
                    val nextSection = when {
                        s.productInfoBottomSheetData != null -> "Details"
                        s.meltaRexDialogModel != null -> return
                        else -> "PDP"
                    }
                    tracker.analytics.logEvent(tracker.createEvent(nextSection, "Impression", tracker.buildDimensions(currentState() as ProductCardState).toMap()))
                }
            }
            is ProductIdInit -> {
                val state = currentState() as ProductCardState
                val id = state.productId
                // A blank id such as "  " counts as unset. An id that is already set makes
                // repeated init actions no-ops, so loading starts at most once per stored id.
                if (id.isNullOrBlank()) {
                    val productId = action.productId
                    // The id is stored before loading starts, so the coroutine and later handlers
                    // see the same id.
                    update(TextStateUpdate(productId, 20))
                    update(FunctionDispatcher(1))
                    launchSafely(catchBlock = LifecycleErrorHandler(this, 1), block = TrackImpressionCoroutine(this, productId, null))
                }
            }
            is PhotoClick -> {
                val state = currentState() as ProductCardState
                tracker.analytics.logEvent(tracker.createEvent("Photo", "Click", tracker.buildDimensions(state).toMap()))
                val cardState = currentState() as ProductCardState
                val s = cardState.productCard
                val widgets = s?.contentItems
                // The first basic-product widget and the first shop widget feed the gallery title,
                // store name and shop id. Each is null when the card or the widget is absent.
                val basicBlock = widgets?.firstOrNull { it is ProductBasicProductsWidgetContentItem } as? ProductBasicProductsWidgetContentItem
                val header = widgets?.firstOrNull { it is ProductShopProductsWidgetContentItem } as? ProductShopProductsWidgetContentItem
                // Images from all media widgets are flattened in order. Each raw URL is replaced
                // by the uploaded media URL when the repository returns one. For example, blocks
                // with 2 and 3 images give a list of 5, and action.index points into that combined
                // list. With no card loaded the list is empty.
                val images = (currentState() as ProductCardState).productCard?.let { card ->
                    card.contentItems.filterIsInstance<ProductMediaProductsWidgetContentItem>().flatMap { block ->
                        block.media.map { raw -> mediaUploadRepository.getUploadedMedia(raw.imageUrl)?.url ?: raw.imageUrl }
                    }
                } ?: emptyList()
                val galleryInput = GalleryScreenInput(images, action.index, basicBlock?.name, header?.id, basicBlock?.storeName, cardState.productId, s?.toolbarItem?.isFavorite)
                navigate(locationTracker.router, GalleryNavigationAction(galleryInput, 0))
            }
            is DetailsCloseClick -> {
                // The state is updated before logging, so the "Details"/"Close" dimensions come
                // from the state after closing.
                update(FunctionDispatcher(2))
                val state = currentState() as ProductCardState
                tracker.analytics.logEvent(tracker.createEvent("Details", "Close", tracker.buildDimensions(state).toMap()))
            }
            is ErrorDialogAction -> {
                val state = currentState() as ProductCardState
                // The "Click" event uses the state before the update, and the "Impression" event
                // below uses the state after it.
                tracker.analytics.logEvent(tracker.createEvent("Details", "Click", tracker.buildDimensions(state).toMap()))
                update(ActionWrapper(action, 22))
                val s = currentState() as ProductCardState
                tracker.analytics.logEvent(tracker.createEvent("Details", "Impression", tracker.buildDimensions(s).toMap()))
            }
            is RetryClick -> update(ActionWrapper(action, 21))
            is BottomButtonClick -> {
                val state = currentState() as ProductCardState
                val url = action.url
                val map = tracker.buildDimensions(state)
                // The store button's URL is added under DIM_10 before the event is logged and the
                // URL is opened.
                map.putAll(arrayOf(ShopDimension.DIM_10 to url))
                tracker.analytics.logEvent(tracker.createEvent("Store button", "Click", map.toMap()))
                locationTracker.urlNavigator.openUrl(url)
            }
            is FavoriteToggleClick -> handleFavoriteToggle(action)
            is BasicProductAttrsStoreClick -> {
                val state = currentState() as ProductCardState
                tracker.analytics.logEvent(tracker.createEvent("Store name", "Click", tracker.buildDimensions(state).toMap()))
                locationTracker.openStore(action.storeId)
            }
            is BnplClick -> {
                val state = currentState() as ProductCardState
                tracker.analytics.logEvent(tracker.createEvent("BNPL", "Click", tracker.buildDimensions(state).toMap()))
                // The event is logged before navigating to the BNPL destination.
                navigate(locationTracker.router, BnplDestination(0))
            }
            is ShopWidgetClick -> {
                val state = currentState() as ProductCardState
                val map = tracker.buildDimensions(state)
                // The shop name goes under DIM_7, and the shop's id is used to open the store.
                map.putAll(arrayOf(ShopDimension.DIM_7 to action.shop.name))
                tracker.analytics.logEvent(tracker.createEvent("Store", "Click", map.toMap()))
                locationTracker.openStore(action.shop.id)
            }
            is ShopFavoriteIconClick -> handleShopFavorite(action)
            is RecomProductClicked -> {
                val state = currentState() as ProductCardState
                val map = tracker.buildDimensions(state)
                // For recommendations, DIM_6 is removed, and DIM_7, DIM_9 and DIM_10 describe the
                // clicked product rather than the current one.
                map.remove(ShopDimension.DIM_6)
                map.putAll(arrayOf(ShopDimension.DIM_7 to action.product.storeName, ShopDimension.DIM_9 to action.product.name, ShopDimension.DIM_10 to action.product.id))
                tracker.analytics.logEvent(tracker.createEvent("Recommendations", "Click", map.toMap()))
                // Navigation is driven by the recommended product's id, not the current card's.
                navigate(locationTracker.router, TextStateUpdate(action.product.id, 13))
            }
            is RecomProductFavoriteClicked -> {
                val recom = action.product
                val state = currentState() as ProductCardState
                val nextState = action.newIsFavorite
                val map = tracker.buildDimensions(state)
                map.remove(ShopDimension.DIM_6)
                // Extends the recommendation dimensions with DIM_11 "Favourite" and the new flag
                // under DIM_12.
                map.putAll(arrayOf(ShopDimension.DIM_7 to recom.storeName, ShopDimension.DIM_9 to recom.name, ShopDimension.DIM_10 to recom.id, ShopDimension.DIM_11 to "Favourite", ShopDimension.DIM_12 to SessionHolder.flagValue(nextState)))
                tracker.analytics.logEvent(tracker.createEvent("Recommendations", "Element click", map.toMap()))
                val productId = recom.id
                // This follows the same pattern as the card's own toggle, keyed by the recommended
                // product's id. It passes handler code 5, the same code the product toggle uses,
                // while the shop toggle uses 4.
                val optimisticUpdate = FavoriteStateUpdateFunction(productId, nextState, 10)
                val rollbackUpdate = FavoriteStateUpdateFunction(productId, nextState, 11)
                update(optimisticUpdate)
                launchSafely(catchBlock = FavoriteResultHandler(this, rollbackUpdate, nextState, productId, 5), block = RefreshCoroutine(nextState, this, productId, null))
            }
            is TopBarShareClick -> handleShare(action)
        }
    }
}
