package common

import app.profile.lifecycle.SbpLoadState
import app.profile.lifecycle.SbpResultState
import app.state2.Ready
import app.state2.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * For `app.profile.lifecycle.SbpEventHost`: one view of its store's state, by [kind]: 3 the page's
 * content, 4 the effects for the screen (each new one once), 5 whether the page has loaded.
 */
@Suppress("UNCHECKED_CAST")
class StoreFlow<T>(private val store: Store, private val kind: Int) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val states = store.map { it as SbpResultState }
        val view: Flow<Any?> = when (kind) {
            3 -> states.map { it.content }.distinctUntilChanged()
            4 -> states.mapNotNull { it.effect }.distinctUntilChanged { old, new -> old === new }
            else -> states.map { SbpLoadState(it.content is Ready) }.distinctUntilChanged()
        }
        (view as Flow<T>).collect(collector)
    }
}
