/*
 * Groups the backend notification handler, the push token settings binding and the processing
 * logger in one holder.
 */
package app.push

import app.device.probe.ActionBarBinding
import app.push.backend.BackendPushNotificationHandler

class PushDependencies(
    val backendPushNotificationHandler: BackendPushNotificationHandler,
    val pushTokenSettings: ActionBarBinding,
    val pushProcessingLogger: PerformanceTracer
)
