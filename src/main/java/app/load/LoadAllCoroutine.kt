package app.load

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import g1.ComposerUtils
import layout.Interval
import state.AppState
import androidx.compose.runtime.MutableState

/**
 * Turns [scope] into a flow and collects it with an [AppState] collector built
 * from [sources], [targets], [keys], [repository] and [block].
 */
suspend fun CoroutineScope.loadAll(
    scope: Interval,
    sources: ArrayList<Any?>,
    targets: ArrayList<Any?>,
    keys: Set<Any?>,
    repository: MutableState<Any?>,
    block: (Any?, Any?) -> Any?,
) {
    // IntervalReader is built over scope with a start of 0 and observed as a flow.
    val flow: Flow<*> = MutableStateFlow(ComposerUtils.observe(IntervalReader(scope, 0)))
    // The trailing 1 goes to AppState with the caller's lists, keys, repository and block.
    flow.collect(AppState(sources, targets, keys, repository, block, 1))
}
