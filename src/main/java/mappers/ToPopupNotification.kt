package mappers

import app.notifications3.ResultCallback
import app.result3.RedesignResultScreenComponents

// For holders/TaggedHolder.kt: a result screen shown as a popup notification.
data class PopupNotification(
    val components: RedesignResultScreenComponents,
    val persistent: Boolean,
    val callback: ResultCallback?,
)

fun toPopupNotification(
    components: RedesignResultScreenComponents,
    persistent: Boolean,
    callback: ResultCallback?
): PopupNotification = PopupNotification(components, persistent, callback)
