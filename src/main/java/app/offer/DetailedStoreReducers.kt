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
 * Gap filled for the store screen's view model (ProductCardViewModel): the state changes its actions make. Those
 * that change the loaded page leave any other state as it is.
 */

/** A products page that failed to load, kept so that a retry asks for the same page. */
data class PageErrorItem(val paginationMeta: PaginationMeta) : ContentItem

private fun DetailedStoreState.withContent(change: Content.() -> Content): DetailedStoreState =
    (uiState as? Content)?.let { copy(uiState = it.change()) } ?: this

internal fun DetailedStoreState.withStore(store: Content) = copy(uiState = store)

internal fun DetailedStoreState.withLoadError(error: Throwable) = copy(uiState = InitialError(error.toBaseIOException()))

internal fun DetailedStoreState.withModeStyle(model: MeltaRexDialogModel) = withContent { copy(meltaRexDialogModel = model) }

internal fun DetailedStoreState.hideMeltaRexDialog() = withContent { copy(meltaRexDialogModel = null) }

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

internal fun DetailedStoreState.updateBannerIndex(index: Int?) = withContent { copy(selectedAdsCarouselItem = index) }

internal fun DetailedStoreState.updateStoreFavoriteState(isFavorite: Boolean) =
    withContent { copy(toolbarItem = toolbarItem?.copy(isFavorite = isFavorite)) }

internal fun DetailedStoreState.updateFavoriteState(productId: String, isFavorite: Boolean) = withContent {
    copy(contentItems = contentItems.map { item ->
        if (item !is ProductSetOfProductsWidgetContentItem) item
        else item.copy(products = item.products.map { if (it.id == productId) it.copy(isInWishlist = isFavorite) else it })
    })
}
