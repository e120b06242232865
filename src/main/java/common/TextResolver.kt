package common

import app.auth.AuthHolder
import mode.ProductMode

/**
 * For the store screen's view model (`app.offer.ProductCardViewModel`, its `eventSource`), which
 * `app.offer.SettingsToggleCoroutine` asks to add a product to the favourites: a client who is not signed in gets
 * [ProductMode.SECONDARY] (the dialog of no valid session) and nothing is sent.
 */
class TextResolver(private val store: CacheStore, private val authHolder: AuthHolder) {
    suspend fun resolve(productId: String): ProductMode {
        if (!authHolder.isLoggedIn) return ProductMode.SECONDARY
        store.setProductFavorite(productId, true)
        return ProductMode.NONE
    }
}
