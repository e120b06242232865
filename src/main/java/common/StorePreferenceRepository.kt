package common

import app.auth.AuthHolder
import app.auth.AuthHolder2
import javax.inject.Inject

/**
 * For `app.offer.ui.StoreViewModel`: adds a product to the client's wishlist through the store
 * repository ([CacheStore]); a client who is not signed in gets [AddToWishlistResult.NO_SESSION] and nothing is sent.
 */
class StorePreferenceRepository @Inject constructor(
    private val store: CacheStore,
    private val authHolder: AuthHolder,
) {
    suspend fun addToWishlist(productId: String): AddToWishlistResult {
        if (!(authHolder as AuthHolder2).isLoggedIn) return AddToWishlistResult.NO_SESSION
        store.setProductFavorite(productId, true)
        return AddToWishlistResult.ADDED
    }

    /** In the order of the view model's dialogs: none, the unconfirmed session's, no session's. */
    enum class AddToWishlistResult { ADDED, UNCONFIRMED_SESSION, NO_SESSION }
}
