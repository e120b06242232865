package wishlistupdate

import app.mainscreen.MainScreenState
import app.widget.content.BrandZoneWidgetContentItem
import product.snippet.ProductSnippetState

/**
 * For `app.offer.ui.ProductWishlistUpdater`: the main screen's state with the brand-zone product
 * [productId] in the wishlist or not.
 */
fun MainScreenState.updateWishlistBanner(inWishlist: Boolean, productId: String): MainScreenState =
    copy(content = content.map { item ->
        // The brand zones hold their products.
        if (item !is BrandZoneWidgetContentItem) item
        else item.copy(bannerProducts = item.bannerProducts.map { if (it.id == productId) it.copy(isInWishlist = inWishlist) else it })
    })

/**
 * For `app.offer.ui.WishlistStateUpdater`: the main screen's state with the recommended product
 * [productId] in the wishlist or not.
 */
fun MainScreenState.updateWishlistProduct(inWishlist: Boolean, productId: String): MainScreenState =
    copy(content = content.map { if (it is ProductSnippetState && it.id == productId) it.copy(isFavorite = inWishlist) else it })
