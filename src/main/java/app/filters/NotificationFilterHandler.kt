package app.filters

import app.notifications3.NotificationRequest
import kotlinx.coroutines.flow.SharedFlow

/** For app/rating/RateAppViewModel.kt: hands user notifications on and shows those it keeps. */
interface NotificationFilterHandler {
    suspend fun handle(request: NotificationRequest): Any?

    fun state(): SharedFlow<*>
}
