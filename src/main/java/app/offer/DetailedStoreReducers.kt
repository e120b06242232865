package app.offer

import errors.toBaseIOException
import app.garlevik.PaginationMeta
import app.sheet2.BottomSheetData
import app.widget.ContentItem
import app.widget.content2.ProductSetOfProductsWidgetContentItem
import app.widget.content2.StoreInformationStoresWidgetContentItem
import meltarex.MeltaRexDialogModel
import storecontent.AdsClicked
import storecontent.BannerSource
import storecontent.Content
import storecontent.DetailedStoreState
import storecontent.InitialError
import storecontent.OpenInformationStoresWidgetBottomSheet

/*
 * For the store screen's view model (ProductCardViewModel): the state changes its actions make. Those
 * that change the loaded page leave any other state as it is.
 */

/** A products page that failed to load, kept so that a retry asks for the same page. */
data class PageErrorItem(val paginationMeta: PaginationMeta) : ContentItem

private fun DetailedStoreState.withContent(change: Content.() -> Content): DetailedStoreState =
    (uiState as? Content)?.let { copy(uiState = it.change()) } ?: this

internal fun DetailedStoreState.withStore(store: Content) = copy(uiState = store)

/** Case 18 of the merged `app.qr.web.ErrorStateUpdate` (its line moved here): the store's load failure. */
internal fun DetailedStoreState.withLoadError(error: Throwable) = copy(uiState = InitialError(error.toBaseIOException()))

/** The default kind of the merged `app.offer.ui.StoreStateUpdater` (its lines moved here): the sign-in dialog. */
internal fun DetailedStoreState.withModeStyle(value: MeltaRexDialogModel) = let { u ->
    val uiState = u.uiState
    if (uiState is Content) {
        u.copy(uiState = uiState.copy(meltaRexDialogModel = value))
    } else {
        u
    }
}

/** Code 2 of the merged [StateReducer] (its lines moved here): the sign-in dialog closed. */
internal fun DetailedStoreState.hideMeltaRexDialog() = let { state ->
    // Only Content carries the auth dialog; other ui states are returned unchanged.
    val content = state.uiState as? Content
    if (content != null) {
        state.copy(uiState = content.copy(meltaRexDialogModel = null))
    } else {
        state
    }
}

internal fun DetailedStoreState.appendProducts(page: ProductSetOfProductsWidgetContentItem, after: PaginationMeta) =
    withContent { copy(contentItems = contentItems.filterNot { it == PageErrorItem(after) } + page) }

internal fun DetailedStoreState.withPageError(paginationMeta: PaginationMeta) =
    withContent { copy(contentItems = contentItems.filterNot { it is PageErrorItem } + PageErrorItem(paginationMeta)) }

internal fun DetailedStoreState.clearPageError() = withContent { copy(contentItems = contentItems.filterNot { it is PageErrorItem }) }

internal fun DetailedStoreState.showAdsInfo(action: AdsClicked) =
    withContent { copy(eridBottomSheetData = BottomSheetData(action.title, action.text)) }

internal fun DetailedStoreState.showStoresWidgetInfo() = withContent {
    val info = contentItems.firstOrNull { it is StoreInformationStoresWidgetContentItem } as StoreInformationStoresWidgetContentItem?
    if (info == null) this else copy(informationStoreBottomSheet = BannerSource(info.title, info.storeDescription))
}

internal fun DetailedStoreState.showDetails(action: OpenInformationStoresWidgetBottomSheet) =
    withContent { copy(informationStoreBottomSheet = action.informationStoreBottomSheet) }

internal fun DetailedStoreState.hideDetails() = withContent { copy(informationStoreBottomSheet = null) }

/** The default kind of the merged `app.productcard.nav.ProductScreenAction` (its lines moved here): the banner tapped. */
internal fun DetailedStoreState.updateBannerIndex(isEnabled: Int?): DetailedStoreState {
    val state = this
    // When uiState is not Content the previous state comes back unchanged.
    val oldContent = state.uiState as? Content ?: return state
    return state.copy(uiState = oldContent.copy(selectedAdsCarouselItem = isEnabled))
}

internal fun DetailedStoreState.updateStoreFavoriteState(isFavorite: Boolean) =
    withContent { copy(toolbarItem = toolbarItem?.copy(isFavorite = isFavorite)) }

internal fun DetailedStoreState.updateFavoriteState(productId: String, isFavorite: Boolean) = withContent {
    copy(contentItems = contentItems.map { item ->
        if (item !is ProductSetOfProductsWidgetContentItem) item
        else item.copy(products = item.products.map { if (it.id == productId) it.copy(isInWishlist = isFavorite) else it })
    })
}
