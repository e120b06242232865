package bus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import app.notifications3.MainActivityNotificationFilter
import app.notifications3.ViewHolderBase
import mappers.PopupNotification

// For holders/TaggedHolder.kt: the notifications published to the user. It is the main activity's
// notification filter that the first commit hands the result launcher under that name (OrderDetailsViewModel).
class UserNotificationsBus(bus: ViewHolderBase) : MainActivityNotificationFilter(bus) {
    private val flow = MutableSharedFlow<PopupNotification>(extraBufferCapacity = 16)

    val notifications: SharedFlow<PopupNotification> get() = flow

    suspend fun publish(notification: PopupNotification) {
        flow.emit(notification)
    }
}
