/*
 * Fetches the next page of products for the key and limit. Reducer code 4 first swaps the list's
 * last loading item for an empty item, and then the loaded page is dispatched.
 */
package app.offer

import app.qr.web.ContentItemsTransform
import app.garlevik.PaginationMeta

class LoadListCoroutine(
    private val store: ProductCardViewModel,
    private val source: PaginationMeta,
    private val key: String,
    private val limit: Int,
) {

    suspend fun run() {

        store.dispatch(StateReducer(4))
        val loadList = store.productRepository.loadList(key, limit, source.setProducts)

        store.dispatch(ContentItemsTransform(loadList, 2))
        
    }
}
