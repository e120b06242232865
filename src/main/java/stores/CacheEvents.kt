package stores

import app.garlevik.ContentCacheData
import app.garlevik.ContentItemsData
import errors.toBaseIOException
import productcard.event.Content
import productcard.event.InitialError
import productcard.event.ItemProvider
import productcard.event.ProductCardInitial
import productcard.event.ProductCardState

/**
 * For [StoreViewModel]: the screen's state for each state of the shops list that the repository gives:
 * loading (a shown list stays while it is loaded again), the loaded items (with the dialogs that are open), or the
 * load's error.
 */
object CacheEvents {

    object Loading : (ProductCardState) -> ProductCardState {
        override fun invoke(state: ProductCardState) = state as? Content ?: ProductCardInitial
    }

    class Error(private val data: ContentCacheData.Error) : (ProductCardState) -> ProductCardState {
        override fun invoke(state: ProductCardState) = InitialError(data.error.toBaseIOException())
    }

    class Loaded(private val data: ContentItemsData) : (ProductCardState) -> ProductCardState {
        override fun invoke(state: ProductCardState): ProductCardState {
            @Suppress("UNCHECKED_CAST")
            val items = data.contentItems.toList() as List<ItemProvider>
            return (state as? Content)?.copy(contentItems = items) ?: Content(items, null, null)
        }
    }
}

/** The built state view model's update, in the form the screen's view model calls it. */
internal fun StoreViewModel.reduce(change: (ProductCardState) -> ProductCardState) = update { change(this) }

internal val StoreViewModel.currentUiState: ProductCardState get() = currentState()
