package common

import app.garlevik.Media
import app.garlevik.PaginationMeta
import app.garlevik.Product
import app.store.api.DetailedStoreApi
import app.wishlist.model.ProductsTabItem
import app.wishlist.model.Store
import app.wishlist.model.StoresTabItem
import app.wishlist.model.WishProducts
import app.wishlist.model.WishStores
import app.wishlist.model.WishlistWidgetContentItem
import app.widget.ContentItem
import app.widget.content2.ProductSetOfProductsWidgetContentItem
import app.widget.content2.StoreButtonStoresWidgetContentItem
import app.widget.content2.StoreHeaderInfoStoresWidgetContentItem
import carousel.PaginationDto
import carousel.ProductDto
import carousel.ProductSetOfProductsWidgetContentItemDto
import carousel.StoreHeaderInfoStoresWidgetContentItemDto
import app.garlevik.Image
import app.widget.content2.StoreAdsCarouselStoresWidgetContentItem
import app.widget.content2.StoreCanValvotraStoresWidgetContentItem
import app.widget.content2.StoreInformationStoresWidgetContentItem
import app.widget.content2.StoreItem
import app.widget.content2.StoreSetOfStoresWidgetContentItem
import carousel.ShellCommands
import carousel.StoreAdsCarouselStoresWidgetDto
import carousel.StoreCanValvotraStoresWidgetContentItemDto
import carousel.StoreInformationStoresWidgetContentItemDto
import storewidgets.StoreSetWidgetContentItemDto
import javax.inject.Inject
import javax.inject.Singleton
import storecontent.Content
import widget.contentitem.ContentItemDto

/**
 * For the store screen's view model (`app.offer.ProductCardViewModel`, its `productRepository`): the
 * store page from [DetailedStoreApi] as the screen shows it (the store's header in the top bar, the other widgets
 * in order), further pages of its products, and the favourite marks of stores and products; for the wishlist screen
 * (`app.wishlist.WishlistViewModel`) the client's favourite products and stores.
 */
@Singleton
class CacheStore @Inject constructor(private val api: DetailedStoreApi) {

    /**
     * The store page: its header, information, button, pay-in-parts, ads carousel, set-of-stores and products
     * widgets; widgets of other kinds are left out.
     */
    suspend fun loadStore(storeId: String): Content {
        val items = api.getStoreBlocks(storeId).contentItems.mapNotNull(::toContentItem)
        val header = items.firstOrNull { it is StoreHeaderInfoStoresWidgetContentItem && it.isHeader }
        val footer = items.firstOrNull { it is StoreButtonStoresWidgetContentItem && it.isFooter }
        return Content(
            toolbarItem = header as StoreHeaderInfoStoresWidgetContentItem?,
            contentItems = items.filter { it !== header && it !== footer },
            footerItem = footer as StoreButtonStoresWidgetContentItem?,
            selectedAdsCarouselItem = null,
            eridBottomSheetData = null,
            informationStoreBottomSheet = null,
            meltaRexDialogModel = null,
        )
    }

    /** The store's products on [page]. */
    suspend fun loadProducts(storeId: String, page: Int): ProductSetOfProductsWidgetContentItem {
        val response = api.getProducts("api/v1/stores/$storeId/products?page=$page")
        return ProductSetOfProductsWidgetContentItem(response.products.map(::toProduct), toPaginationMeta(response.pagination))
    }

    suspend fun setProductFavorite(productId: String, isFavorite: Boolean) = setFavorite("products", productId, isFavorite)

    /** The store screen's removal of a product from the favourites (`app.offer.SettingsToggleCoroutine`). */
    suspend fun track(productId: String) = setProductFavorite(productId, false)

    suspend fun setStoreFavorite(storeId: String, isFavorite: Boolean) = setFavorite("stores", storeId, isFavorite)

    suspend fun setSellerFavorite(sellerId: String, isFavorite: Boolean) = setFavorite("sellers", sellerId, isFavorite)

    suspend fun setBrandFavorite(brandId: String, isFavorite: Boolean) = setFavorite("brands", brandId, isFavorite)

    private suspend fun setFavorite(kind: String, id: String, isFavorite: Boolean) {
        if (isFavorite) api.addToWishlist(kind, id) else api.removeFromWishlist(kind, id)
    }

    /** The client's favourites: its products and its stores. */
    suspend fun loadWishlist(): WishlistWidgetContentItem {
        val products = api.getWishlistProducts().products.map { dto ->
            app.wishlist.model.Product(
                dto.id, app.wishlist.model.Media(dto.media.imageUrl, null, dto.media.imageWidth, dto.media.imageHeight),
                dto.isInWishlist, dto.name, dto.storeName, dto.actualPrice, dto.fullPrice, isAvailable = true,
            )
        }
        val stores = api.getWishlistStores().stores.map { Store(it.storeId, it.logoUrl, it.name, it.category, it.isInWishlist) }
        return WishlistWidgetContentItem(ProductsTabItem(WishProducts(products), null), StoresTabItem(WishStores(stores)), null)
    }

    private fun toContentItem(dto: ContentItemDto): ContentItem? = when (dto) {
        is StoreHeaderInfoStoresWidgetContentItemDto ->
            StoreHeaderInfoStoresWidgetContentItem(dto.isHeader, dto.name, dto.subtitle, dto.isInWishlist, null)
        is ProductSetOfProductsWidgetContentItemDto ->
            ProductSetOfProductsWidgetContentItem(dto.products.map(::toProduct), toPaginationMeta(dto.pagination))
        is StoreInformationStoresWidgetContentItemDto ->
            StoreInformationStoresWidgetContentItem(dto.storeId, dto.title, dto.storeDescription, null)
        is ShellCommands -> StoreButtonStoresWidgetContentItem(dto.title, dto.isFooter, dto.storeId, dto.buttonUrl, null)
        is StoreCanValvotraStoresWidgetContentItemDto -> StoreCanValvotraStoresWidgetContentItem(dto.title, dto.subtitle, dto.image.url, null)
        is StoreAdsCarouselStoresWidgetDto -> StoreAdsCarouselStoresWidgetContentItem(dto.storeId, dto.bannerImages.map { Image(it.imageUrl) }, null)
        is StoreSetWidgetContentItemDto -> StoreSetOfStoresWidgetContentItem(dto.stores.map {
            StoreItem(it.storeId, it.name, it.imageUrl, it.logoUrl, it.category, it.isValvotraPartner, it.isInWishlist)
        }, null)
        else -> null
    }

    private fun toProduct(dto: ProductDto) = Product(
        dto.id, Media(dto.media.imageUrl, dto.media.imageWidth, dto.media.imageHeight), dto.isInWishlist, dto.name,
        dto.storeName, dto.actualPrice, dto.fullPrice,
    )

    private fun toPaginationMeta(dto: PaginationDto) = PaginationMeta(dto.endOfPagination, dto.setProducts, dto.currentPage)
}
