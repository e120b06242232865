package com.valvotra.bnpl.productcard.presentation.view

import api.screens.ProductScreenApi
import app.content.ProductCard
import app.content.ProductHeaderProductsWidgetContentItem
import app.content.ProductShopProductsWidgetContentItem
import app.dto.ProductHeaderProductsWidgetContentItemDto
import app.dto.ProductShopProductsWidgetContentItemDto
import app.state3.StateViewModel
import app.util.launchSafely
import common.CacheStore
import errors.toBaseIOException
import events2.ErrorData
import events2.ProductCardState
import navigation.ShopsNavigation
import store.detail.DetailedStoreInput

/**
 * For [ProductCardFragment] (its view model, in no file of the tree): the product's page from
 * [ProductScreenApi] (`GET api/v1/screens/product`) as the card shows it (the header in the top bar, the product's
 * store below), the product's favourite mark sent to the server at once and undone when that fails, the store's
 * page and back.
 */
class ProductCardScreenViewModel(
    private val api: ProductScreenApi,
    private val repository: CacheStore,
    private val shopsNavigation: ShopsNavigation,
) : StateViewModel<ProductCardState>() {

    override fun createInitialState() = ProductCardState(true, null, null, null, null, productId = null, meltaRexDialogModel = null)

    /** Loads the product [productId] once; a later call for the same product keeps what is shown. */
    fun load(productId: String) {
        if (currentState().productId == productId) return
        // Case 20 of the merged `app.qr.web.TextStateUpdate` (its line moved here).
        update { copy(productId = productId) }
        fetch(productId)
    }

    fun retry() {
        currentState().productId?.let(::fetch)
    }

    private fun fetch(productId: String) {
        update { copy(isLoading = true, errorData = null) }
        // The failure is case 9 of the merged `app.qr.web.ErrorStateUpdate`, the page kind 23 of the merged
        // `X4.DispatchFunction` (their lines moved here), with the header's favourite mark.
        launchSafely(onError = { error -> update { copy(false, ErrorData(error.toBaseIOException()), null, null, null) } }) {
            val items = api.fetchProduct(productId).contentItems
            val header = items.filterIsInstance<ProductHeaderProductsWidgetContentItemDto>().firstOrNull()
                ?.let { ProductHeaderProductsWidgetContentItem(it.isHeader, it.isInWishlist, it.description, null) }
            val shops = items.filterIsInstance<ProductShopProductsWidgetContentItemDto>()
                .map { ProductShopProductsWidgetContentItem(it.id, it.logoUrl, it.name, it.category, it.isInWishlist, null) }
            val productCard = ProductCard(header, shops, null)
            update { copy(isLoading = false, productCard = productCard, isFavoriteProduct = header?.isFavorite ?: false) }
        }
    }

    fun onFavoriteClick() {
        val productId = currentState().productId ?: return
        val isFavorite = !currentState().isFavoriteProduct
        update { copy(isFavoriteProduct = isFavorite) }
        launchSafely(onError = { update { copy(isFavoriteProduct = !isFavorite) } }) {
            repository.setProductFavorite(productId, isFavorite)
        }
    }

    fun onStoreClick(store: ProductShopProductsWidgetContentItem) =
        shopsNavigation.navigator.navigateWith(DetailedStoreInput(store.id))

    fun onBack() = shopsNavigation.navigator.navigateBack()
}
