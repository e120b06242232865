package seller.api

import app.dto.ProductScreenResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * For the seller page (`screens.SellerViewModel`): the seller's page as widgets (its header, its ads
 * carousel), in the product pages' answer form.
 */
interface SellerScreenApi {
    @GET("api/v1/screens/seller")
    suspend fun fetchSeller(@Query("sellerId") sellerId: String): ProductScreenResponse
}
