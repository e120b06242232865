package favourites

import api.screens.ProductScreenApi
import app.content.ContentByVariantIdWishlistItem
import app.content.Media
import app.content.ProductBrandProductsWidgetContentItem
import app.content.ProductCardV2
import app.content.ProductHeaderProductsWidgetV2ContentItem
import app.content.ProductMediaProductsWidgetV2ContentItem
import app.content.ProductSellerProductsWidgetContentItem
import app.content.ProductV2Media
import app.content.ProductTitleAvailabilityItem
import app.content.ProductValvotraProductsWidgetV2ContentItem
import app.dto.ContentByVariantIdDto
import app.content.ProductBasicProductsWidgetV2ContentItem
import app.content.ProductInformationProductsWidgetV2ContentItem
import app.content.ProductVariantContent
import app.dto.ProductBasicProductsWidgetV2ContentItemDto
import app.dto.ProductInformationProductsWidgetV2ContentItemDto
import app.dto.MapPayload
import app.dto.LimitSet
import app.dto.ProductsWidgetV2ContentByVariantIdDto
import app.dto.ProductBrandProductsWidgetContentItemDto
import app.dto.ProductHeaderProductsWidgetV2ContentItemDto
import app.dto.ProductSellerProductsWidgetContentItemDto
import common.CacheStore
import app.auth.AuthHolder
import auth.MeltaRexKind

/**
 * For `app.ads.ProductCardViewModel` (its `favouriteStore`): the variant's product-v2 page
 * (`GET api/v1/screens/product-v2`) as the card's widgets (its header, media, seller, brand, pay-in-parts, details and basic attributes), and the favourite
 * marks of its product, seller and brand
 * on the wishlist endpoints.
 */
class FavouriteStore(private val api: ProductScreenApi, private val store: CacheStore, private val authHolder: AuthHolder) {

    suspend fun loadProduct(variantId: String): ProductCardV2 {
        val items = api.fetchProductV2(variantId).contentItems
        val header = items.filterIsInstance<ProductHeaderProductsWidgetV2ContentItemDto>().firstOrNull()?.let { dto ->
            ProductHeaderProductsWidgetV2ContentItem(
                dto.isHeader,
                dto.contentByVariantId.mapValues { ContentByVariantIdWishlistItem(it.value.isInWishlist, it.value.description) },
                null,
            )
        }
        val widgets = items.mapNotNull { dto ->
            when (dto) {
                is ProductSellerProductsWidgetContentItemDto ->
                    ProductSellerProductsWidgetContentItem(dto.id, dto.logoUrl, dto.name, dto.subtitle, dto.isInWishlist, null)
                is ProductBrandProductsWidgetContentItemDto ->
                    ProductBrandProductsWidgetContentItem(dto.id, dto.logoUrl, dto.name, dto.subtitle, dto.isInWishlist, null)
                is MapPayload -> @Suppress("UNCHECKED_CAST") ProductMediaProductsWidgetV2ContentItem(
                    (dto.contentByVariantId as Map<String, ContentByVariantIdDto>).mapValues { (_, variant) ->
                        ProductV2Media(variant.media.map { Media(it.imageUrl, it.imageExt, it.imageWidth, it.imageHeight) })
                    },
                    null,
                )
                is LimitSet -> @Suppress("UNCHECKED_CAST") ProductValvotraProductsWidgetV2ContentItem(
                    dto.urlLogo,
                    (dto.contentByVariantId as Map<String, ProductsWidgetV2ContentByVariantIdDto>).mapValues { (_, variant) ->
                        ProductTitleAvailabilityItem(variant.title, variant.isAvailable)
                    },
                    null,
                )
                is ProductInformationProductsWidgetV2ContentItemDto ->
                    ProductInformationProductsWidgetV2ContentItem(dto.title, LinkedHashMap(dto.prices.mapValues { it.value.about }), null)
                is ProductBasicProductsWidgetV2ContentItemDto -> ProductBasicProductsWidgetV2ContentItem(
                    dto.sellerId,
                    dto.brandId,
                    dto.title,
                    // The answer's entries by variant are media lists (the DTO's ContentByVariantIdDto), no variant names.
                    LinkedHashMap<String, ProductVariantContent>(),
                    null,
                )
                else -> null
            }
        }
        return ProductCardV2(header, widgets, null)
    }

    suspend fun setProductFavorite(id: String, isFavorite: Boolean) = store.setProductFavorite(id, isFavorite)

    /**
     * Adds the product to the favourites (`app.ads.IUpdateCoroutine`); a client who is not signed in gets
     * [MeltaRexKind.Alternative] (the dialog of no valid session) and nothing is sent.
     */
    suspend fun addProduct(id: String): MeltaRexKind {
        if (!authHolder.isLoggedIn) return MeltaRexKind.Alternative
        store.setProductFavorite(id, true)
        return MeltaRexKind.None
    }

    suspend fun setSellerFavorite(id: String, isFavorite: Boolean) = store.setSellerFavorite(id, isFavorite)

    suspend fun setBrandFavorite(id: String, isFavorite: Boolean) = store.setBrandFavorite(id, isFavorite)
}
