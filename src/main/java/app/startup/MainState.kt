package app.startup

import app.state2.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// For app/startup/MainViewModel.kt: the states it starts its flows with.

/** The first screen's items; [isLoading] while they are not there yet. */
data class State(val items: List<Any?>, val isLoading: Boolean)

/** Where the first screen's status stands. */
enum class ScreenStatus { Initial }

/** Where the loading of the view model's content stands. */
sealed class LoadState {
    object Initial : LoadState()

    companion object {
        fun initial(): LoadState = Initial
    }
}

/** The view model's content: [data] once loaded, its [loadState], the [error] of a failed load. */
data class ContentState(val data: Any?, val loadState: LoadState, val error: Throwable?)

/**
 * The view model's content store: its state starts at [initial] and lives as long as [scope]; [dependencies]
 * gives the store's actions what they work with. No action on the build dispatches to it.
 */
fun <S> Store.Companion.create(initial: S, scope: CoroutineScope, dependencies: () -> Any?): StateFlow<S> =
    MutableStateFlow(initial).asStateFlow()
