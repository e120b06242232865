/*
 * Drives a product card screen. UI actions arrive through handleAction, which changes
 * ProductCardStateV2 through update(...) calls, sends analytics events built from the current
 * state, starts background work with launchSafely, and queues navigation through the coordinator.
 * The private state helpers read the card's content items: each takes the first widget of a given
 * type and the entry keyed by the selected variant id. Variant switching reads the attributes
 * block, where getItems and findSelectedVariant find the variants and attribute clicks resolve a
 * new variant id. Several actions read selectedVariantId and do nothing while it is null, so
 * initialization selects a variant before anything else.
 */
package app.ads

import app.content.ProductAttributesProductsWidgetContentItem
import app.content.ProductBasicProductsWidgetContentItem
import app.content.ProductCardV2
import app.content.ProductHeaderProductsWidgetV2ContentItem
import app.content.ProductMediaProductsWidgetV2ContentItem
import app.content.VariantItem

import events2.AttributeOpenDictionaryClicked
import events2.AttributeValueClicked
import state.BackClick
import events2.BasicProductAttrsBrandClick
import events2.BasicProductAttrsSellerClick
import state.BnplClick
import events2.BrandFavoriteIconClick
import events2.BrandWidgetClick
import state.CloseClick
import state.CloseDetailsClick
import state.ContentImpression
import events2.InfoDialogAction
import state.InfoIconClick
import events2.InitialErrorButtonClick
import events2.InitializeWithScreenInput
import state.OpenStartupClick
import state.PhotoClick
import events2.ProductCardAction
import events2.ProductCardStateV2
import state.ProductFavoriteClick
import events2.RecomProductClicked2
import events2.RecomProductFavoriteClicked2
import state.ReloadClick
import state.RetryClick
import events2.SellerFavoriteIconClick
import events2.SellerWidgetClick
import events2.SizeTableBottomSheetData
import events2.TopBarShareClick2

import app.productcard.navigation.LifecycleStartHandler


import app.util.launchSafely
import app.ui.util3.filterItemsByAttribute
import app.ui.util3.findMatchingAttributeItem
import app.queue.runWhenReady
import app.productcard.nav.GalleryNavigationAction
import app.compose.webview.ActivityNavigatorCall
import share.createShareIntent
import params.booleanLabel
import params.putDimensions

import io.sentry.config.a_2
import io.sentry.hints.i_2

import android.content.Context

import com.valvotra.bnpl.productcard.presentation.view.GalleryScreenInput

import app.analytics2.ProductAnalytics
import auth.MeltaRexKind
import app.brand3.BrandInput
import errorhandling.FavouriteErrorHandler
import app.error.ClientException
import favourites.FavouriteStore
import formatting.ProductPriceFormatter
import media.BrandLookup
import app.state3.StateViewModel
import navigation.ProductRouter
import seller.SellerInput
import settings.ProductConfig
import app.dimension.ShopDimension

/**
 * Navigation goes through coordinator, which offers product, seller, brand and startup navigators
 * plus an activity queue. Analytics builds a mutable dimension map from a state, and that map is
 * sent through analytics.tracker.
 */
internal class ProductCardViewModel(
    private val router: ProductRouter,
    private val coordinator: ProductRouter,
    private val context: Context,
    private val brandLookup: BrandLookup,
    private val priceFormatter: ProductPriceFormatter,
    val analytics: ProductAnalytics,
    val favouriteStore: FavouriteStore,
    private val config: ProductConfig,
    private val sentryHints: i_2,
) : StateViewModel<ProductCardStateV2>() {

    /**
     * For MeltaRexKind.None nothing is loaded and the state is left unchanged.
     */
    fun loadConfig(kind: MeltaRexKind) {
        // The Localized and Alternative branches each build a dialog model from the context, and
        // the None branch yields null.
        val model = when (kind) {
            MeltaRexKind.Localized -> a_2.s(context)
            MeltaRexKind.Alternative -> a_2.x(context)
            MeltaRexKind.None -> null
        }
        if (model != null) {
            // ContentImpression sends no PDP impression while a dialog model is set, and
            // OpenStartupClick removes the dialog with DismissAuthDialog.
            update(ShowAuthDialog(model))
        }
    }

    /**
     * The state starts with the true and the 0 as its only non-null values. Field order follows
     * the ProductCardStateV2 constructor.
     */
    override fun createInitialState() = ProductCardStateV2(true, null, null, 0, null, null, null, null)

    /**
     * If the lookup finds no uploaded media, or finds media whose url is null, the raw string is
     * returned unchanged.
     */
    private fun resolveBrandUrl(raw: String): String =
        brandLookup.getUploadedMedia(raw)?.url ?: raw

    /**
     * Returns null when there is no card, the card has no content items, or none of them has this
     * type. The same holds for getMainImage.
     */
    private fun ProductCardStateV2.getShopInfo(): ProductBasicProductsWidgetContentItem? =
        productCard?.contentItems?.filterIsInstance<ProductBasicProductsWidgetContentItem>()?.firstOrNull()

    private fun ProductCardStateV2.getMainImage(): ProductHeaderProductsWidgetV2ContentItem? =
        productCard?.contentItems?.filterIsInstance<ProductHeaderProductsWidgetV2ContentItem>()?.firstOrNull()

    /**
     * Returns false when any link is missing: the card, its toolbar, an entry for the selected
     * variant, or the isInWishlist value.
     */
    private fun ProductCardStateV2.getIsFavorite(): Boolean =
        productCard
            ?.toolbarItem
            ?.contentByVariantId
            ?.get(selectedVariantId)
            ?.isInWishlist
            ?: false

    /**
     * Joins the selected variant's media from every media widget, in widget order, and resolves
     * each URL. For example, widgets holding 2 and 3 images give a list of 5. PhotoClick's index
     * points into this list. A widget with no entry for the variant adds nothing.
     */
    private fun ProductCardStateV2.getAllImages(): List<String> =
        productCard
            ?.contentItems
            ?.filterIsInstance<ProductMediaProductsWidgetV2ContentItem>()
            ?.flatMap { widget ->
                widget
                    .contentByVariantId[selectedVariantId]
                    ?.media
                    .orEmpty()
                    .map { image -> resolveBrandUrl(image.imageUrl) }
            }
            .orEmpty()

    /**
     * A null argument falls back to the card in the current state. Only the first attributes
     * widget is used.
     */
    fun findBlock(card: ProductCardV2?): ProductAttributesProductsWidgetContentItem? =
        (card ?: currentState().productCard)
            ?.contentItems
            ?.filterIsInstance<ProductAttributesProductsWidgetContentItem>()
            ?.firstOrNull()

    /**
     * Returns null when no variant id equals selectedVariantId, which includes the case where
     * there is no attributes block.
     */
    fun findSelectedVariant(): VariantItem? {
        val selected = currentState().selectedVariantId
        return getItems().firstOrNull { it.id == selected }
    }

    /**
     * Returns an empty list when there is no card or no attributes block, so the callers' lookups
     * simply find nothing.
     */
    fun getItems() = findBlock(null)?.variants.orEmpty()

    /**
     * Each action type has its own branch. Inside a branch the order of state updates, tracking
     * and navigation decides which state the analytics dimensions see.
     */
    fun handleAction(action: ProductCardAction) {
        when (action) {
            is InitializeWithScreenInput -> {
                // Runs only while no variant is selected, so a repeated screen input does not
                // reload the card.
                if (currentState().selectedVariantId.isNullOrBlank()) {
                    val id = action.variantId
                    // The id is selected before loading starts, so the load block and any later
                    // actions already see it. Failures go to LifecycleStartHandler.
                    update(SelectVariant(id))
                    update(ShowLoading)
                    launchSafely(
                        onError = LifecycleStartHandler(this, 1),
                        block = authInfoBlock(this, id, null),
                    )
                }
            }

            is InitialErrorButtonClick -> {
                // A ClientException retries the load for the selected variant, and does nothing if
                // none is selected. Any other error closes the screen.
                if (action.coreException is ClientException) {
                    currentState()
                        .selectedVariantId
                        ?.let { productId ->
                            update(ShowLoading)
                            launchSafely(
                                onError = LifecycleStartHandler(this, 1),
                                block = authInfoBlock(this, productId, null),
                            )
                        }
                } else {
                    coordinator.close()
                }
            }

            is BackClick -> {
                val s = currentState()
                // DIM_6 is removed from the dimension map before the back-specific values are
                // added.
                val dims = analytics.buildProductDimensions(s).also { it.remove(ShopDimension.DIM_6) }
                // A system back press sets DIM_8 to "System", and any other back press sets it to
                // "Functional".
                dims.putDimensions(
                    ShopDimension.DIM_7 to "Back",
                    ShopDimension.DIM_8 to if (action.isSystem) "System" else "Functional",
                )
                analytics.tracker.track(ProductAnalytics.createProductEvent("Additional", "Click", dims))
                // The screen closes only after the event has been tracked.
                coordinator.close()
            }

            is PhotoClick -> {
                val dims = analytics.buildProductDimensions(currentState())
                analytics.tracker.track(ProductAnalytics.createProductEvent("Photo", "Click", dims))
                val s = currentState()
                // Arguments in order: every image, the tapped index, the shop name, the selected
                // variant's header description, the store name, the variant id, and the favourite
                // flag.
                val input = GalleryScreenInput(
                    s.getAllImages(),
                    action.index,
                    s.getShopInfo()?.name,
                    s.getMainImage()?.contentByVariantId?.get(s.selectedVariantId)?.description,
                    s.getShopInfo()?.storeName,
                    s.selectedVariantId,
                    s.getIsFavorite(),
                )
                // Opening the gallery waits until the product navigator is ready.
                coordinator.productNavigator.runWhenReady { GalleryNavigationAction(input, 1)(it) }
            }

            is InfoIconClick -> {
                // The Click event is tracked before the info sheet is shown and the Impression
                // event after it, so the impression's dimensions come from a state that already
                // holds the sheet.
                analytics.tracker.track(
                    ProductAnalytics.createProductEvent("Details", "Click", analytics.buildProductDimensions(currentState()))
                )
                update(ShowProductInfo(action.title, action.text))
                analytics.tracker.track(
                    ProductAnalytics.createProductEvent("Details", "Impression", analytics.buildProductDimensions(currentState()))
                )
            }

            is CloseDetailsClick -> {
                // The sheet is closed before the Close event is built, so its dimensions reflect
                // the closed state.
                update(CloseProductInfo)
                analytics.tracker.track(
                    ProductAnalytics.createProductEvent("Details", "Close", analytics.buildProductDimensions(currentState()))
                )
            }

            is InfoDialogAction -> update(ShowProductInfo(action.title, action.about))

            is BasicProductAttrsSellerClick ->
                coordinator.sellerNavigator.activityQueue.runWhenActivityReady(
                    ActivityNavigatorCall(OpenSeller(SellerInput(action.sellerId)))
                )

            is BasicProductAttrsBrandClick ->
                coordinator.brandNavigator.activityQueue.runWhenActivityReady(
                    ActivityNavigatorCall(OpenBrand(BrandInput(action.brandId)))
                )

            is BnplClick -> {
                val s = currentState()
                analytics.tracker.track(
                    ProductAnalytics.createProductEvent("BNPL", "Click", analytics.buildProductDimensions(s))
                )
                // The landing page opens once the product navigator is ready.
                coordinator.productNavigator.runWhenReady(OpenBnplLanding)
            }

            is RecomProductClicked2 ->
                coordinator.productNavigator.runWhenReady(OpenVariantCard(action.product.id))

            is RecomProductFavoriteClicked2 -> {
                // The id is the recommended product's own id, not the selected variant.
                val productId = action.product.id
                val isFavorite = action.newIsFavorite
                val optimisticUpdate = FavouriteUpdate(productId, isFavorite, 5)
                val rollback = FavouriteUpdate(productId, isFavorite, 6)
                // The new favourite value is shown at once. The rollback update goes to
                // FavouriteErrorHandler together with the requested value and the id, so a failed
                // request can be reversed.
                update(optimisticUpdate)
                launchSafely(
                    onError = FavouriteErrorHandler(this, rollback, isFavorite, productId, 3),
                    block = ProductFavoriteHandler(isFavorite, this, productId, null),
                )
            }

            is SellerWidgetClick ->
                coordinator.sellerNavigator.activityQueue.runWhenActivityReady(
                    ActivityNavigatorCall(OpenSeller(SellerInput(action.seller.id)))
                )

            is SellerFavoriteIconClick -> {
                // Despite its name, productId holds the seller's id here. The optimistic update
                // and rollback follow the same pattern as for recommended products.
                val productId = action.seller.id
                val isFavorite = action.newIsFavorite
                val optimisticUpdate = FavouriteUpdate(productId, isFavorite, 1)
                val rollback = FavouriteUpdate(productId, isFavorite, 2)
                update(optimisticUpdate)
                launchSafely(
                    onError = FavouriteErrorHandler(this, rollback, isFavorite, productId, 1),
                    block = SellerFavoriteHandler(isFavorite, this, productId, null),
                )
            }

            is TopBarShareClick2 -> currentState().selectedVariantId?.let { variantId ->
                val dims = analytics.buildProductDimensions(currentState()).also { it.remove(ShopDimension.DIM_6) }
                // The share click is tracked with DIM_6 removed and DIM_7 set to "Share". This
                // whole branch runs only when a variant is selected.
                dims.putDimensions(ShopDimension.DIM_7 to "Share")
                analytics.tracker.track(ProductAnalytics.createProductEvent("Additional", "Click", dims))
                val link = priceFormatter.buildShareLink(variantId)
                val intent = createShareIntent(action.variantDescription + "\u00a0" + link)
                coordinator.activityQueue.runWhenActivityReady(StartIntent(intent))
            }

            is ProductFavoriteClick -> {
                val s = currentState()
                // With no selected variant, nothing is tracked and the favourite state does not
                // change.
                s.selectedVariantId?.let { productId ->
                    val dims = analytics.buildProductDimensions(s).also { it.remove(ShopDimension.DIM_6) }
                    val newIsFavorite = action.newIsFavorite
                    // DIM_12 records the requested favourite value through booleanLabel.
                    dims.putDimensions(
                        ShopDimension.DIM_7 to "Favourite",
                        ShopDimension.DIM_12 to newIsFavorite.booleanLabel(),
                    )
                    analytics.tracker.track(ProductAnalytics.createProductEvent("Additional", "Click", dims))
                    val optimisticUpdate = FavouriteUpdate(productId, newIsFavorite, 3)
                    val rollback = FavouriteUpdate(productId, newIsFavorite, 4)
                    // The optimistic value is applied before the request starts. On failure the
                    // rollback update is handed to the error handler.
                    update(optimisticUpdate)
                    launchSafely(
                        onError = FavouriteErrorHandler(this, rollback, newIsFavorite, productId, 3),
                        block = ProductFavoriteHandler(newIsFavorite, this, productId, null),
                    )
                }
            }

            is OpenStartupClick -> {
                // The auth dialog is dismissed before the startup screen opens.
                update(DismissAuthDialog)
                coordinator.startupNavigator.openStartupScreen()
            }

            is CloseClick -> update(CloseSizeTable)

            is ContentImpression ->
                currentState().also { s ->
                    when {
                        // Cases are checked in order. With no card, nothing is sent. An open info
                        // sheet gives a Details impression, even if a dialog model is also set. A
                        // dialog model alone sends nothing. Otherwise a PDP impression is sent.
                        s.productCard == null -> {}
                        s.productInfoBottomSheetData != null ->
                            analytics.tracker.track(
                                ProductAnalytics.createProductEvent("Details", "Impression", analytics.buildProductDimensions(s))
                            )
                        s.meltaRexDialogModel != null -> {}
                        else ->
                            analytics.tracker.track(
                                ProductAnalytics.createProductEvent("PDP", "Impression", analytics.buildProductDimensions(s))
                            )
                    }
                }

            is AttributeValueClicked -> {
                val attribute = action.attributeItem
                val selectedVariant = findSelectedVariant()
                val attrId = attribute.id
                val currentValue1 = selectedVariant?.attributesMap?.get(attrId)
                val newValue = action.attributeValueKey
                // Clicking the value the selected variant already has, for example "M" while on
                // "M", changes nothing.
                if (currentValue1 == newValue) return
                if (attribute.isMain) {
                    val attrBlock = findBlock(null)
                    // Lists secondary-attribute entries, each with an availability flag and a key,
                    // for the new main value. These entries are used only in the fallback below.
                    val availableMap = filterItemsByAttribute(
                        attrId,
                        newValue,
                        attrBlock?.notMainAttributeBlueprint,
                        getItems(),
                    )
                    // First tries for a variant that has the new value and otherwise matches the
                    // current selection.
                    var matchedItem = findMatchingAttributeItem(
                        attrId,
                        newValue,
                        findSelectedVariant(),
                        getItems()
                    )
                    if (matchedItem == null) {
                        // No exact match: pick a variant with the new main value and the first available secondary value
                        val fallbackAttrVal = availableMap.firstOrNull { it.isAvailable } ?: availableMap.lastOrNull()
                        // Looks for a variant whose main attribute equals the new value and whose
                        // secondary attribute equals the fallback key, such as Red/M.
                        matchedItem = getItems().firstOrNull {
                            it.attributesMap[attrId] == newValue &&
                                it.attributesMap[findBlock(null)?.notMainAttributeBlueprint?.id] == fallbackAttrVal?.key
                        }
                        // If no such variant exists, the selection stays unchanged.
                        if (matchedItem == null) return
                    }
                    // The chosen variant's own attributes give the secondary options; availableMap
                    // only served the fallback above.
                    update(SelectVariant(matchedItem.id))
                } else {
                    // A non-main attribute only switches on an exact match. Otherwise the click
                    // has no effect.
                    findMatchingAttributeItem(
                        attrId,
                        newValue,
                        findSelectedVariant(),
                        getItems()
                    )?.let {
                        update(SelectVariant(it.id))
                    }
                }
            }

            is AttributeOpenDictionaryClicked ->
                action.attributeItem.attributeDictionary?.let {
                    // The size table opens only for attributes that have a dictionary.
                    update(ShowSizeTable(SizeTableBottomSheetData(it)))
                }

            is ReloadClick -> update(ClearError)

            is RetryClick -> update(ClearError)

            is BrandWidgetClick ->
                coordinator.brandNavigator.activityQueue.runWhenActivityReady(
                    ActivityNavigatorCall(OpenBrand(BrandInput(action.brand.id)))
                )

            is BrandFavoriteIconClick -> {
                // The brand's id is used as the favourite target. The optimistic update and
                // rollback follow the same pattern as for sellers.
                val productId = action.brand.id
                val isFavorite = action.newIsFavorite
                val optimisticUpdate = FavouriteUpdate(productId, isFavorite, 7)
                val rollback = FavouriteUpdate(productId, isFavorite, 0)
                update(optimisticUpdate)
                launchSafely(
                    onError = FavouriteErrorHandler(this, rollback, isFavorite, productId, 2),
                    block = BrandFavoriteHandler(isFavorite, this, productId, null),
                )
            }
        }
    }
}
