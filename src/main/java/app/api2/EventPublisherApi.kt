/*
 * Retrofit declaration for sending one message body to the event publisher endpoint via POST.
 */
package app.api2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody

interface EventPublisherApi {
    @POST("b2c/event-publisher/message")
    suspend fun publishMessage(@Body requestBody: RequestBody): Response<Unit>
}
