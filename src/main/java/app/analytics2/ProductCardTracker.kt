/*
 * Builds analytics dimension maps for the product card and its gallery, and sends the store
 * carousel click event. Both builders fill DIM_1 to DIM_6, from ProductCardState or from
 * GalleryScreenInput, and DIM_1 always comes from the login flag. trackStoreCarouselClick takes
 * the card map, adds DIM_7 and DIM_8, and hands it through createEvent to source.
 */
package app.analytics2

import analytics.AnalyticsSink
import app.auth.AuthHolder2
import app.content.ProductBasicProductsWidgetContentItem
import app.content.ProductShopProductsWidgetContentItem
import app.dimension.AnalyticsEvent2
import app.dimension.ShopDimension
import app.auth.AuthHolder as AuthProvider
import com.valvotra.bnpl.productcard.presentation.view.GalleryScreenInput
import events2.ProductCardState
import maps.linkedMapOfResults
import kotlin.Pair
import util.putPairs
import util.toAnalyticsString
import util.toEventParameters

/**
 * Handles analytics tracking for the product card screen.
 *
 * This tracker collects the dimensions (product info, store, user auth status)
 * and builds analytics events for product card actions.
 */
class ProductCardTracker(
    val source: AnalyticsSink,
    private val productInfoProvider: AuthProvider,
) {

    /**
     * Builds common dimensions for product card analytics events.
     */
    fun buildDimensions(state: ProductCardState): LinkedHashMap<ShopDimension, String?> {
        // A null productCard turns every card-derived value below into null, so only DIM_1 and
        // DIM_5 can still hold values.
        val productCard = state.productCard
        val items = productCard?.contentItems
        // Only the first item of each widget type is used; if there is none, the matching
        // dimensions are null.
        val productWidget =
            items?.filterIsInstance<ProductBasicProductsWidgetContentItem>()?.firstOrNull()
        val storeWidget =
            items?.filterIsInstance<ProductShopProductsWidgetContentItem>()?.firstOrNull()

        // productInfoProvider is read as AuthHolder2 to get isLoggedIn, so the instance passed in
        // must be of that type or the cast throws.
        return linkedMapOfResults(
            Pair(ShopDimension.DIM_1, (productInfoProvider as AuthHolder2).isLoggedIn.toAnalyticsString()),
            Pair(ShopDimension.DIM_2, productWidget?.storeName),
            Pair(ShopDimension.DIM_3, storeWidget?.id),
            Pair(ShopDimension.DIM_4, productWidget?.name),
            Pair(ShopDimension.DIM_5, state.productId),
            Pair(ShopDimension.DIM_6, productCard?.toolbarItem?.isFavorite?.toAnalyticsString()),
        )
    }

    /**
     * Builds common dimensions for gallery analytics events.
     */
    fun buildGalleryDimensions(input: GalleryScreenInput): LinkedHashMap<ShopDimension, String?> {
        // Uses the same keys as buildDimensions, so card and gallery events share one layout;
        // DIM_6 stays null when isProductInWishlist is null.
        return linkedMapOfResults(
            Pair(ShopDimension.DIM_1, (productInfoProvider as AuthHolder2).isLoggedIn.toAnalyticsString()),
            Pair(ShopDimension.DIM_2, input.storeName),
            Pair(ShopDimension.DIM_3, input.storeId),
            Pair(ShopDimension.DIM_4, input.productName),
            Pair(ShopDimension.DIM_5, input.productId),
            Pair(ShopDimension.DIM_6, input.isProductInWishlist?.let { isInWishlist ->
                isInWishlist.toAnalyticsString()
            }),
        )
    }

    /**
     * Tracks store carousel click event.
     */
    fun trackStoreCarouselClick(
        state: ProductCardState,
        storeName: String,
        postfix: String?,
    ) {
        // Example: storeName "Shop A" with postfix null gives putPairs DIM_7 "Shop A" and DIM_8
        // null on top of the six base entries.
        val dimensions = buildDimensions(state)
        dimensions.putPairs(
            arrayOf(
                Pair(ShopDimension.DIM_7, storeName),
                Pair(ShopDimension.DIM_8, postfix),
            )
        )
        // The event goes out with eventLabel "Store carousel" and eventName "Click".
        source.track(createEvent("Store carousel", "Click", dimensions.toEventParameters()))
    }

    companion object {
        /**
         * Fixes the screen name to "Product" and the category to "PDP"; mainAction becomes
         * eventLabel and subAction becomes eventName, so callers must pass the label first.
         */
        fun createEvent(
            mainAction: String,
            subAction: String,
            parameters: Map<ShopDimension, String?>
        ) = AnalyticsEvent2(
            deviceScreenName = "Product",
            eventCategory = "PDP",
            eventLabel = mainAction,
            eventName = subAction,
            dimension = parameters
        )
    }
}
