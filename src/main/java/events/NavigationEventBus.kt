package events

import androidx.navigation.NavDirections
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Graph resets asked for from anywhere in the app: each event is a list of directions that MainActivity
 * applies on top of a fresh main graph.
 */
@Singleton
class NavigationEventBus @Inject constructor() {
    private val _events = MutableSharedFlow<List<NavDirections>>(extraBufferCapacity = 16)
    val events: SharedFlow<List<NavDirections>> = _events

    fun send(directions: List<NavDirections>) {
        _events.tryEmit(directions)
    }
}
