/*
 * Declares two body-only Retrofit POSTs that return nothing; addMetric uses MetricApi's path with
 * a different body type.
 */
package app.api3

import data.model.PushStatusUpdateRequest
import data.model.SharedAddMetricRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface PushApi {
    @POST("v5/metric/addMetric")
    suspend fun addMetric(
        @Body request: SharedAddMetricRequest
    )

    @POST("v5/push/status")
    suspend fun pushStatus(
        @Body request: PushStatusUpdateRequest
    )
}
