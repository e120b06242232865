package app.wishlist

import app.auth.AuthHolder
import app.auth.AuthHolder2
import app.deeplink.DeepLinkSource
import app.error.BaseIOException
import app.state3.StateViewModel
import app.util.launchSafely
import app.wishlist.model.ProductItem
import app.wishlist.model.StoreItem
import app.wishlist.model.WishlistWidgetContentItem
import common.CacheStore
import errors.toBaseIOException
import navigation.ShopsNavigation
import store.detail.DetailedStoreInput

/**
 * For `WishlistFragment` (its one view model): the signed-in client's favourite products and stores
 * from the server, loaded on [load]; a product opens its card and a store its page; a favourite taken off (or put
 * back) is sent to the server at once and undone when the request fails.
 */
class WishlistViewModel(
    private val repository: CacheStore,
    private val authHolder: AuthHolder,
    private val shopsNavigation: ShopsNavigation,
) : StateViewModel<WishlistViewModel.State>() {

    /** [content] once loaded; [error] when the last load failed. */
    data class State(
        val isAuthorized: Boolean,
        val isLoading: Boolean,
        val content: WishlistWidgetContentItem?,
        val error: BaseIOException?,
    )

    override fun createInitialState() = State((authHolder as AuthHolder2).isAuthorized(), false, null, null)

    fun load() {
        val isAuthorized = (authHolder as AuthHolder2).isAuthorized()
        update { copy(isAuthorized = isAuthorized, isLoading = isAuthorized, error = null) }
        if (!isAuthorized) return
        launchSafely(onError = { e -> update { copy(isLoading = false, error = e.toBaseIOException()) } }) {
            val content = repository.loadWishlist()
            update { copy(isLoading = false, content = content) }
        }
    }

    fun onProductClick(product: ProductItem) = shopsNavigation.navigator.requestWithCallback(DeepLinkSource(product.id))

    fun onStoreClick(store: StoreItem) = shopsNavigation.navigator.navigateWith(DetailedStoreInput(store.id))

    fun onProductFavoriteClick(product: ProductItem, isFavorite: Boolean) {
        setProductFavorite(product.id, isFavorite)
        launchSafely(onError = { setProductFavorite(product.id, !isFavorite) }) {
            repository.setProductFavorite(product.id, isFavorite)
        }
    }

    fun onStoreFavoriteClick(store: StoreItem, isFavorite: Boolean) {
        setStoreFavorite(store.id, isFavorite)
        launchSafely(onError = { setStoreFavorite(store.id, !isFavorite) }) {
            repository.setStoreFavorite(store.id, isFavorite)
        }
    }

    private fun setProductFavorite(id: String, isFavorite: Boolean) = update {
        copy(content = content?.let { item ->
            val products = item.productsTab.wishProducts.products.map {
                if (it.id == id && it is app.wishlist.model.Product) it.copy(isInWishlist = isFavorite) else it
            }
            item.copy(productsTab = item.productsTab.copy(wishProducts = item.productsTab.wishProducts.copy(products = products)))
        })
    }

    private fun setStoreFavorite(id: String, isFavorite: Boolean) = update {
        copy(content = content?.let { item ->
            val stores = item.storesTab.wishStores.stores.map { if (it.id == id) it.copy(isInWishlist = isFavorite) else it }
            item.copy(storesTab = item.storesTab.copy(wishStores = item.storesTab.wishStores.copy(stores = stores)))
        })
    }
}
