/*
 * Collects several flows concurrently and passes the latest value of each to action once every
 * source has produced one. One SourceCollectorJob per index feeds a shared channel, and the loop
 * drains it in rounds.
 */
package app.parallel

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ParallelCollector(
    private val scope: FlowCollector<Any?>,
    private val snapshotProvider: () -> Array<Any?>?,
    private val action: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
    private val sources: Array<Flow<Any?>>
) {

    suspend fun CoroutineScope.collect() {
        val size = sources.size
        if (size == 0) return
        val values = arrayOfNulls<Any>(size)
        // The sentinel marks sources not yet heard from; filledCount counts them down.
        values.fill(LocationReceiver.UNINITIALIZED, 0, size)
        val channel = Channel<IndexedValue<Any?>>(size)
        val remaining = AtomicInteger(size)
        repeat(size) { index ->
            launch { SourceCollectorJob(sources, index, remaining, channel).run() }
        }
        var filledCount = size
        var tag: Byte = 0
        // Remembers in which round each index was last updated
        val tags = ByteArray(size)

        while (true) {
            tag = (tag + 1).toByte()
            // A closed channel ends the loop. Otherwise this suspends for one value, and the inner
            // loop then takes any queued values without suspending.
            var wrapper = channel.receiveCatching().getOrNull() ?: break
            do {
                val idx = wrapper.index
                val prev = values[idx]
                values[idx] = wrapper.value

                // A second value for the same index in one round overwrites the first and ends the
                // round. For example, queued (0,a) then (0,b) runs action once, with b.
                if (prev == LocationReceiver.UNINITIALIZED) filledCount--
                if (tags[idx].toInt() == tag.toInt()) break

                tags[idx] = tag
                wrapper = channel.tryReceive().getOrNull() ?: break
            } while (true)

            // With three sources, values from 0 and 1 leave filledCount at 1, so nothing runs. The
            // first value from 2 brings it to 0, and from then on every round runs action.
            if (filledCount == 0) {
                val snap = snapshotProvider()
                if (snap == null) {
                    action(scope, values)
                } else {
                    values.copyInto(snap)
                    action(scope, snap)
                }
            }
        }
    }
}
