/*
 * Collects every value from the source flow into a kind-0 MainFlowCollector bound to the handler,
 * suspending until the flow completes.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.mellelor.android.sdk.impl.H0_2

internal class CollectChatLambda(private val source: Flow<Any?>, private val handler: H0_2) {

    suspend operator fun invoke(scope: CoroutineScope) {
        source.collect(MainFlowCollector(handler, 0))
    }
}
