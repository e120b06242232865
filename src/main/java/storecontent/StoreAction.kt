package storecontent

/**
 * For the store screen's view model (`app.offer.ProductCardViewModel.handleAction`): what the store
 * screen asks of it. The actions the tree holds in this package ([BannerActionInput]) are among them; the rest are
 * here, with the fields the view model reads.
 */
sealed interface StoreAction {
    data object ScreenShown : StoreAction
    data object ProductsLoadRequested : StoreAction
    data object LoadMoreRequested : StoreAction
    data object ErrorRetryClicked : StoreAction
    data class Feature(val url: String) : StoreAction
    data object BnplClicked : StoreAction
    data class StoreFavoriteClicked(val isFavorite: Boolean) : StoreAction
    data object WishlistClicked : StoreAction
    data class BackPressed(val isSystem: Boolean) : StoreAction
    data object DetailsClosed : StoreAction
}

/** For this package's actions (AdsClicked, BannerClicked, ...): the store screen's inputs. */
sealed interface BannerActionInput : StoreAction

/** For [DetailedStoreState]: what the store screen shows. */
sealed interface StoreUiState

/** For the store view model: the store page is loading. */
data object LoadState : StoreUiState

/** For [Content] and [OpenInformationStoresWidgetBottomSheet]: the store information sheet's text. */
data class BannerSource(val title: String, val description: String)
