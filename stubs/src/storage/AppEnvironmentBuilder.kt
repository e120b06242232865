package storage

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import zaltafen.sdk.global.utils.events.SIDEvents

/**
 * Stand-in for the sign-in SDK's event bus (the SDK is not served here): the SDK's screens fire their events
 * (a rejected web sign-in ...) to whoever listens.
 */
class AppEnvironmentBuilder {
    private val _events = MutableSharedFlow<SIDEvents>(extraBufferCapacity = 16)
    val events: SharedFlow<SIDEvents> = _events

    fun fire(event: SIDEvents) {
        _events.tryEmit(event)
    }
}
