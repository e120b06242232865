/*
 * Retrofit endpoints that load the product screen, either by variant ID through the v2 path or by
 * product ID.
 */
package api.screens

import app.dto.ProductScreenResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ProductScreenApi {

    @GET("api/v1/screens/product-v2")
    suspend fun fetchProductV2(@Query("variantId") variantId: String): ProductScreenResponse

    @GET("api/v1/screens/product")
    suspend fun fetchProduct(
        @Query("productId") productId: String
    ): ProductScreenResponse
}
