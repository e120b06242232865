/*
 * Drives a store detail screen by turning each StoreAction into state changes, analytics events
 * and navigation, and by loading the store and further pages of products. The first
 * InitializeWithScreenInput stores the store id and starts the store load. Later actions read that
 * id from state and do nothing while it is null. Each load runs in a coroutine started by
 * launchSafely, and separate job fields for the store load and for page loads make a second
 * request of the same kind be dropped while one is active. Most click handlers build dimensions
 * from the current state through StoreTracker and track one event before they navigate or update
 * state, and favourite toggles update state at once and flip back on error.
 */
package app.offer

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valvotra.bnpl.productcard.api.LandingFromSource
import common.CacheStore
import common.DimensionBuilder
import common.TextResolver
import app.dimension.ShopDimension
import app.error.ClientException
import io.sentry.config.a_2
import io.sentry.hints.i_2
import kotlinx.coroutines.Job
import analytics.AnalyticsSink
import mode.ProductMode
import app.state3.StateViewModel
import app.auth.Navigator
import app.garlevik.PaginationMeta
import storecontent.Content
import storecontent.DetailedStoreState
import storecontent.LoadState
import storecontent.StoreAction
import storecontent.AdsClicked
import storecontent.BannerClicked
import storecontent.ButtonStoresWidgetClicked
import storecontent.InitialErrorButtonClicked
import storecontent.InitializeWithScreenInput
import storecontent.OpenInformationStoresWidgetBottomSheet
import storecontent.ProductClicked
import storecontent.ProductFavoriteClicked
import storecontent.TopBarShareClick
import app.deeplink.DeepLinkSource
import app.stores.StoreTracker
import app.util.launchSafely
import app.widget.content2.ProductSetOfProductsWidgetContentItem
import widget.StoreWidgetContentItem

/**
 * Holds DetailedStoreState through StateViewModel; deps handles every screen transition started
 * here, and productRepository serves store loading, page loading and store favourite requests.
 */
internal class ProductCardViewModel(
    private val deps: Navigator,
    private val productRepository: CacheStore,
    val eventSource: TextResolver,
    private val analyticsSink: AnalyticsSink,
    private val rootNavigator: Navigator,
    private val context: Context,
    private val shareRouter: i_2,
    private val analytics: StoreTracker,
) : StateViewModel<DetailedStoreState>() {
    /**
     * Job of the latest next-page load; loadNextPage checks it so at most one page request runs at
     * a time.
     */
    private var pageLoadJob: Job? = null
    /**
     * Job of the latest store load; loadProduct starts a new one only when this is null or no
     * longer active, so retries while a load runs are ignored.
     */
    private var detailsLoadJob: Job? = null

    /** The favourites' removals of [SettingsToggleCoroutine]: the store repository. */
    val navigator: CacheStore get() = productRepository

    /**
     * Resolves a style for PRIMARY or SECONDARY from the context; NONE yields null, and then the
     * state is left unchanged rather than cleared.
     */
    fun applyMode(mode: ProductMode) {
        val modeStyle = when (mode) {
            ProductMode.PRIMARY -> a_2.s(context)
            ProductMode.SECONDARY -> a_2.x(context)
            ProductMode.NONE -> null
        }
        if (modeStyle != null) {
            update { withModeStyle(modeStyle) }
        }
    }

    /**
     * Single entry point for UI events; each branch reads state through currentState() when it
     * needs it, so where update runs first, the reads that follow see the updated state.
     */
    fun handleAction(action: StoreAction) {
        when (action) {
            is StoreAction.ScreenShown -> {
                // Impressions are tracked only while content is shown; during LoadState or any
                // non-Content state nothing is sent.
                val state = currentState()
                val uiState = state.uiState
                if (uiState is Content) {
                    // With the information bottom sheet open, the shown screen counts as a Details
                    // impression instead of a screen impression.
                    if (uiState.informationStoreBottomSheet != null) {
                        val analyticsState = currentState()
                        val dimensions = analytics.buildDimensions(analyticsState)
                        val map = StoreTracker.buildEvent(
                            eventCategory = "Details",
                            eventAction = "Impression",
                            dimensions = DimensionBuilder.toMap(dimensions),
                        )
                        analytics.analytics.track(map)
                    } else if (uiState.meltaRexDialogModel == null) {
                        if (uiState.eridBottomSheetData == null) {
                            val analyticsState = currentState()
                            analytics.trackImpression(analyticsState)
                        }
                    }
                }
            }
            is InitializeWithScreenInput -> {
                // Only the first initialization takes effect: createInitialState sets storeId to
                // null, so the first call passes, and a later call with another id is ignored once
                // an id is stored.
                val currentStoreId = currentState().storeId
                if (currentStoreId.isNullOrBlank()) {
                    val storeId = action.storeId
                    // The id is stored and the state set to LoadState before loadProduct runs, so
                    // retry and paging handlers later find the id in state.
                    update { copy(storeId = storeId, uiState = LoadState) }
                    loadProduct(storeId)
                }
            }
            is InitialErrorButtonClicked -> {
                // A ClientException keeps the user on the screen and retries the store load with
                // the stored id; any other error type closes the screen.
                if (action.coreException !is ClientException) {
                    deps.navigateBack()
                } else {
                    val currentStoreId = currentState().storeId
                    if (currentStoreId != null) {
                        loadProduct(currentStoreId)
                    }
                }
            }
            is StoreAction.ProductsLoadRequested -> {
                val currentStoreId = currentState().storeId
                if (currentStoreId != null) {
                    // Paging continues from the last product-set widget; with none present, or
                    // with endOfPagination set, the request does nothing.
                    val paginationMeta = findLastPaymentPlan()
                    if (paginationMeta != null && !paginationMeta.endOfPagination) {
                        val uiState = currentState().uiState
                        val firstItem = (if (uiState is Content) uiState else null)?.contentItems?.firstOrNull()
                        // Unlike LoadMoreRequested, this path skips loading when the first content
                        // item is a StoreWidgetContentItem; an empty list gives null here, which
                        // passes the check.
                        if (firstItem !is StoreWidgetContentItem) {
                            loadNextPage(currentStoreId, paginationMeta)
                        }
                    }
                }
            }
            is StoreAction.LoadMoreRequested -> {
                val currentStoreId = currentState().storeId
                if (currentStoreId != null) {
                    val paginationMeta = findLastPaymentPlan()
                    if (paginationMeta != null && !paginationMeta.endOfPagination) {
                        loadNextPage(currentStoreId, paginationMeta)
                    }
                }
            }
            is StoreAction.ErrorRetryClicked -> {
                // Only the page error is cleared and no request is sent; a later
                // ProductsLoadRequested or LoadMoreRequested performs the reload.
                update { clearPageError() }
            }
            is AdsClicked -> {
                update { showAdsInfo(action) }
            }
            is TopBarShareClick -> {
                // Without a store id, neither the share event is tracked nor the chooser opened.
                val storeId = getState().value.storeId
                if (storeId != null) {
                    val analyticsState = currentState()
                    val dimensions = analytics.buildDimensions(analyticsState)
                    DimensionBuilder.putAll(
                        dimensions,
                        Pair(ShopDimension.DIM_7, "Share"),
                    )
                    val map = StoreTracker.buildEvent(
                        eventCategory = "Additional",
                        eventAction = "Click",
                        dimensions = DimensionBuilder.toMap(dimensions),
                    )
                    analytics.analytics.track(map)
                    // The link is an https URI whose path is store followed by the store id;
                    // appendPath encodes the id, so an id containing a slash stays one path
                    // segment.
                    val seq = Uri.Builder()
                        .scheme("https")
                        .authority("share.example")
                        .appendPath("store")
                        .appendPath(storeId)
                        .build()
                        .toString()
                    // Store name and link are joined with a non-breaking space, e.g. name Shop and
                    // id 42 give Shop, a non-breaking space, then the link ending in /store/42.
                    val string = "${action.storeName}\u00a0$seq"
                    // A chooser around an ACTION_SEND plain-text intent lets the user pick the
                    // target app; the null title leaves the chooser's default heading.
                    val launchIntent = Intent("android.intent.action.SEND")
                    launchIntent.setType("text/plain")
                    launchIntent.putExtra("android.intent.extra.TEXT", string)
                    deps.startActivity(Intent.createChooser(launchIntent, null))
                }
            }
            is ButtonStoresWidgetClicked -> {
                update { showStoresWidgetInfo() }
            }
            is StoreAction.Feature -> {
                // The button URL goes into DIM_10 of the click event before the same URL is
                // opened.
                val url = action.url
                val analyticsState = currentState()
                val dimensions = analytics.buildDimensions(analyticsState)
                DimensionBuilder.putAll(dimensions, Pair(ShopDimension.DIM_10, url))
                val map = StoreTracker.buildEvent(
                    eventCategory = "Store button",
                    eventAction = "Click",
                    dimensions = DimensionBuilder.toMap(dimensions),
                )
                analytics.analytics.track(map)
                deps.openUrl(url)
            }
            is StoreAction.BnplClicked -> {
                val analyticsState = currentState()
                val dimensions = analytics.buildDimensions(analyticsState)
                // No extra dimensions are added here; the event carries only those built from the
                // current state.
                val event = StoreTracker.buildEvent(
                    eventCategory = "BNPL",
                    eventAction = "Click",
                    dimensions = DimensionBuilder.toMap(dimensions),
                )
                analytics.analytics.track(event)
                deps.openLanding(LandingFromSource.DETAILED_STORE_SCREEN)
            }
            is ProductClicked -> {
                val analyticsState = currentState()
                val product = action.product
                val dimensions = analytics.buildDimensions(analyticsState)
                // Product snippet events carry store name, product name and product id in DIM_2,
                // DIM_4 and DIM_5; the favourite branch below adds the same three.
                DimensionBuilder.putAll(
                    dimensions,
                    Pair(ShopDimension.DIM_2, product.storeName),
                    Pair(ShopDimension.DIM_4, product.name),
                    Pair(ShopDimension.DIM_5, product.id),
                )
                val map = StoreTracker.buildEvent(
                    eventCategory = "Product snippet",
                    eventAction = "Click",
                    dimensions = DimensionBuilder.toMap(dimensions),
                )
                analytics.analytics.track(map)
                // The product is opened through a DeepLinkSource built from its id alone.
                deps.requestWithCallback(DeepLinkSource(product.id))
            }
            is ProductFavoriteClicked -> {
                val analyticsState = currentState()
                // newIsFavorite is the requested value; the state shows it at once, and onError
                // writes its negation back.
                val newIsFavorite = action.newIsFavorite
                val product = action.product
                val dimensions = analytics.buildDimensions(analyticsState)
                DimensionBuilder.putAll(
                    dimensions,
                    Pair(ShopDimension.DIM_2, product.storeName),
                    Pair(ShopDimension.DIM_4, product.name),
                    Pair(ShopDimension.DIM_5, product.id),
                    Pair(ShopDimension.DIM_11, "Favourite"),
                    Pair(ShopDimension.DIM_12, DimensionBuilder.boolToText(newIsFavorite)),
                )
                val map = StoreTracker.buildEvent(
                    eventCategory = "Product snippet",
                    eventAction = "Element click",
                    dimensions = DimensionBuilder.toMap(dimensions),
                )
                analytics.analytics.track(map)
                val id = product.id
                // Optimistic update, reverted when the request fails
                update { updateFavoriteState(id, newIsFavorite) }
                // The coroutine receives the new value, this view model and the product id; if it
                // fails, the product flag is flipped back, e.g. tapping to set true and failing
                // leaves false.
                launchSafely(
                    onError = { update { updateFavoriteState(id, !newIsFavorite) } },
                    block = { SettingsToggleCoroutine(newIsFavorite, this@ProductCardViewModel, id).run() },
                )
            }
            is StoreAction.StoreFavoriteClicked -> {
                // Store favourites need a stored id; without one neither the event nor the request
                // is made.
                val storeId = getState().value.storeId
                if (storeId != null) {
                    val analyticsState = currentState()
                    val newIsFavorite = action.isFavorite
                    val dimensions = analytics.buildDimensions(analyticsState)
                    DimensionBuilder.putAll(
                        dimensions,
                        Pair(ShopDimension.DIM_7, "Favourite"),
                        Pair(ShopDimension.DIM_12, DimensionBuilder.boolToText(newIsFavorite)),
                    )
                    val event = StoreTracker.buildEvent(
                        eventCategory = "Additional",
                        eventAction = "Click",
                        dimensions = DimensionBuilder.toMap(dimensions),
                    )
                    analytics.analytics.track(event)
                    // Optimistic update, reverted when the request fails
                    update { updateStoreFavoriteState(newIsFavorite) }
                    // The repository gets the stored id and the new value; a failure sets the
                    // store flag to the opposite of that value.
                    launchSafely(
                        onError = { update { updateStoreFavoriteState(!newIsFavorite) } },
                        block = { productRepository.setStoreFavorite(storeId, newIsFavorite) },
                    )
                }
            }
            is StoreAction.WishlistClicked -> {
                // The dialog is hidden in state before navigating, so it is no longer shown when
                // the screen is displayed again.
                update { hideMeltaRexDialog() }
                deps.openStartupScreen()
            }
            is StoreAction.BackPressed -> {
                val analyticsState = currentState()
                // isSystem true gives System and false gives Functional for DIM_8 of the back
                // event, which is tracked before navigating back.
                val typeLabel = if (action.isSystem) "System" else "Functional"
                val dimensions = analytics.buildDimensions(analyticsState)
                DimensionBuilder.putAll(
                    dimensions,
                    Pair(ShopDimension.DIM_7, "Back"),
                    Pair(ShopDimension.DIM_8, typeLabel),
                )
                val event = StoreTracker.buildEvent(
                    eventCategory = "Additional",
                    eventAction = "Click",
                    dimensions = DimensionBuilder.toMap(dimensions),
                )
                analytics.analytics.track(event)
                deps.navigateBack()
            }
            is OpenInformationStoresWidgetBottomSheet -> {
                // The click event is built from the state before showDetails and the impression
                // from the state after it, so the two events can carry different dimensions.
                val analyticsState = currentState()
                val map = StoreTracker.buildEvent(
                    eventCategory = "Details",
                    eventAction = "Click",
                    dimensions = DimensionBuilder.toMap(analytics.buildDimensions(analyticsState)),
                )
                analytics.analytics.track(map)
                update { showDetails(action) }
                val analyticsState2 = currentState()
                val event2 = StoreTracker.buildEvent(
                    eventCategory = "Details",
                    eventAction = "Impression",
                    dimensions = DimensionBuilder.toMap(analytics.buildDimensions(analyticsState2)),
                )
                analytics.analytics.track(event2)
            }
            is StoreAction.DetailsClosed -> {
                // The sheet is hidden first, so the Close event's dimensions come from the state
                // without it.
                update { hideDetails() }
                val analyticsState = currentState()
                val event = StoreTracker.buildEvent(
                    eventCategory = "Details",
                    eventAction = "Close",
                    dimensions = DimensionBuilder.toMap(analytics.buildDimensions(analyticsState)),
                )
                analytics.analytics.track(event)
            }
            is BannerClicked -> {
                // The banner index is stored before the state is read, so the event is built from
                // the state holding the new index.
                update { updateBannerIndex(action.index) }
                val analyticsState = currentState()
                val url = action.url
                val dimensions = analytics.buildDimensions(analyticsState)
                val contentState = analyticsState.uiState
                val content = if (contentState is Content) contentState else null
                val commonContent = content?.toolbarItem
                // DIM_6 gets the toolbar item's favourite flag text, or null when the state is not
                // Content or it has no toolbar item.
                val eventAction = if (commonContent != null) DimensionBuilder.favoriteFlag(commonContent.isFavorite) else null
                DimensionBuilder.putAll(
                    dimensions,
                    Pair(ShopDimension.DIM_6, eventAction),
                    Pair(ShopDimension.DIM_10, url),
                )
                val map = StoreTracker.buildEvent(
                    eventCategory = "Advertisement",
                    eventAction = "Click",
                    dimensions = DimensionBuilder.toMap(dimensions),
                )
                analytics.analytics.track(map)
                deps.openUrl(url)
            }
        }
    }

    /**
     * Returns the pagination data of the last ProductSetOfProductsWidgetContentItem in the content
     * list; it is null when the state is not Content or the list holds no such item.
     */
    private fun findLastPaymentPlan(): PaginationMeta? {
        val items = (currentState().uiState as? Content)?.contentItems
        if (items != null) {
            val lastItem = items.lastOrNull { it is ProductSetOfProductsWidgetContentItem }
            return (lastItem as? ProductSetOfProductsWidgetContentItem)?.paginationMeta
        }
        return null
    }

    /**
     * Starts at most one store load at a time; a call while the previous job is active is dropped,
     * not queued.
     */
    private fun loadProduct(storeId: String) {
        val job = detailsLoadJob
        if (job == null || !job.isActive) {
            // On success the loaded store goes into state through withStore and on failure the
            // error goes to withLoadError; the finished job stays in the field until the next call
            // replaces it.
            detailsLoadJob = launchSafely(
                onError = { error -> update { withLoadError(error) } },
                block = {
                    val store = productRepository.loadStore(storeId)
                    update { withStore(store) }
                },
            )
        }
    }

    /**
     * Requests the page after paginationMeta.currentPage, e.g. currentPage 2 asks loadProducts for
     * page 3, and appends the result together with the same meta.
     */
    private fun loadNextPage(storeId: String, paginationMeta: PaginationMeta) {
        val job = pageLoadJob
        if (job == null || !job.isActive) {
            val nextPage = paginationMeta.currentPage + 1
            // withPageError receives the paginationMeta of the failed request rather than the
            // error itself, and the job guard lets the next request start once this one has ended.
            pageLoadJob = launchSafely(
                onError = { update { withPageError(paginationMeta) } },
                block = {
                    val page = productRepository.loadProducts(storeId, nextPage)
                    update { appendProducts(page, paginationMeta) }
                },
            )
        }
    }

    /**
     * The null storeId lets the first InitializeWithScreenInput pass its blank check, and
     * LoadState stays until the store arrives.
     */
    override fun createInitialState(): DetailedStoreState {
        return DetailedStoreState(storeId = null, uiState = LoadState)
    }
}
