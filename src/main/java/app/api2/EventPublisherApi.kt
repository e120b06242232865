package app.api2

import Yq.S_2
import cr.a_2
import cr.o_2
import app.profile.ui.I_2

interface EventPublisherApi {
    /**
     * Publishes one message; the reply body carries no data.
     */
    @o_2("b2c/event-publisher/message")
    suspend fun publishMessage(@a_2 requestBody: I_2): S_2<Unit>
}
