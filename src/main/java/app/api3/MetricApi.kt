/*
 * Declares one Retrofit POST that sends an AddMetricRequest body and returns nothing.
 */
package app.api3

import data.model.AddMetricRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface MetricApi {
    @POST("v5/metric/addMetric")
    suspend fun addMetric(
        @Body request: AddMetricRequest
    )
}
