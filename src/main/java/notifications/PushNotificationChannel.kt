package notifications

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** Hands the user's notification changes (a push received while the app runs) to the main screen. */
@Singleton
class PushNotificationChannel @Inject constructor() {
    private val channel = Channel<Unit>(Channel.CONFLATED)

    val events: Flow<Unit> = channel.receiveAsFlow()

    fun notifyChanged() {
        channel.trySend(Unit)
    }
}
