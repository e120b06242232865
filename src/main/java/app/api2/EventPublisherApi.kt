package app.api2

import Yq.S_2
import retrofit2.http.Body
import retrofit2.http.POST
import app.profile.ui.I_2

interface EventPublisherApi {
    /**
     * Publishes one message; the reply body carries no data.
     */
    @POST("b2c/event-publisher/message")
    suspend fun publishMessage(@Body requestBody: I_2): S_2<Unit>
}
