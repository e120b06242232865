package app.store.api

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import shops.remote.dto.AllShopsDto
import shops.remote.dto.ProductsPageDto
import shops.remote.dto.StoreDto
import storewidgets.StoreSetWidgetContentItemDto

/**
 * For the store screen's repository (`common.CacheStore`; `app.core.CacheStore` names
 * getStoreBlocks/getProducts too): the store page's widgets, a further page of its products by the path the
 * repository builds, and the client's favourite stores and products; and for the all-shops screen's repository
 * (`app.repository.ContentRepository`) the all-shops page's widgets; and for the wishlist screen the client's
 * favourite products and stores.
 */
interface DetailedStoreApi {

    @GET("api/v1/screens/shops")
    suspend fun getAllShops(): AllShopsDto

    @GET("api/v1/screens/store")
    suspend fun getStoreBlocks(@Query("storeId") storeId: String): StoreDto

    @GET
    suspend fun getProducts(@Url path: String): ProductsPageDto

    @PUT("api/v1/wishlist/{kind}/{id}")
    suspend fun addToWishlist(@Path("kind") kind: String, @Path("id") id: String)

    @DELETE("api/v1/wishlist/{kind}/{id}")
    suspend fun removeFromWishlist(@Path("kind") kind: String, @Path("id") id: String)

    @GET("api/v1/wishlist/products")
    suspend fun getWishlistProducts(): ProductsPageDto

    @GET("api/v1/wishlist/stores")
    suspend fun getWishlistStores(): StoreSetWidgetContentItemDto
}
