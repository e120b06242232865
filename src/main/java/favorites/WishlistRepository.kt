package favorites

import common.CacheStore
import javax.inject.Inject

/** For `app.offer.ui.StoreViewModel`: removes a product from the client's wishlist through the store repository. */
class WishlistRepository @Inject constructor(private val store: CacheStore) {
    suspend fun removeFromWishlist(productId: String) = store.setProductFavorite(productId, false)
}
