package bus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import mappers.PopupNotification

// Gap filled for holders/TaggedHolder.kt: the notifications published to the user.
class UserNotificationsBus {
    private val flow = MutableSharedFlow<PopupNotification>(extraBufferCapacity = 16)

    val notifications: SharedFlow<PopupNotification> get() = flow

    suspend fun publish(notification: PopupNotification) {
        flow.emit(notification)
    }
}
