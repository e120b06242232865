/*
 * Loads the store page state for the key after switching the page to its error state. It then
 * dispatches the result and saves the resulting state to analytics.
 */
package app.offer

import deeplink.ActionHandler
import storecontent.DetailedStoreState

class LoadStateCoroutine(
    private val store: ProductCardViewModel,
    private val key: String,
) {

    suspend fun run() {

        store.dispatch(StateReducer(3))

        val loadState = store.productRepository.loadState(key)

        store.dispatch(ActionHandler(loadState, 12))

        val captureState = store.currentState() as DetailedStoreState

        store.analytics.save(captureState)
        
    }
}
