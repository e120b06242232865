package tabs

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Tells the screens of a tab that the user tapped their already selected tab again. */
@Singleton
class TabReselectBus @Inject constructor() {
    private val _events = MutableSharedFlow<Int>(extraBufferCapacity = 16)
    val events: SharedFlow<Int> = _events

    fun emit(tabId: Int) {
        _events.tryEmit(tabId)
    }
}
