package brand.api

import app.dto.ProductScreenResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** For the brand page (`app.pages.load.PageStore`): the brand's page as widgets. */
interface BrandScreenApi {
    @GET("api/v1/screens/brand")
    suspend fun fetchBrand(@Query("brandId") brandId: String): ProductScreenResponse
}
