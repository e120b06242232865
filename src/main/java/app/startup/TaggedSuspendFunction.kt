/*
 * Dispatches collect on tag, reading source as the upstream flow (for tag 7, an array of flows)
 * and argument as the operator's parameter. Most tags wrap the downstream collector and collect
 * upstream into it, while tags 4 and 5 deal with upstream failures. The Suppress annotation lets
 * this file call the kotlinx.coroutines internals catchImpl and combineInternal and make unchecked
 * casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.startup

import app.collect.MergedCollector
import app.flow.TaggedCollector
import app.lambda.TaggedLambda
import app.retry.RetryPredicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.combineInternal

// Flow whose collection is chosen by tag; source and argument hold the captured values.
class TaggedSuspendFunction(
    @JvmField val tag: Int,
    @JvmField val source: Any?,
    @JvmField val argument: Any?,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (tag) {
            // Tag 0 needs argument to be a ValueMapper; any other type throws ClassCastException
            // once collection starts.
            0 -> (source as Flow<Any?>).collect(MappingCollector(collector, argument as ValueMapper))
            1 -> (source as Flow<Any?>).collect(TaggedCollector(5, collector, argument))
            2 -> (source as Flow<Any?>).collect(TaggedCollector(6, collector, argument))
            3 -> (source as Flow<Any?>).collect(TaggedCollector(7, collector, argument))
            4 -> {
                // Collects upstream and hands an upstream failure to the handler.
                val cause = (source as Flow<Any?>).catchImpl(collector)
                // catchImpl returns the upstream failure or null, and rethrows exceptions raised
                // downstream, so the handler sees only upstream errors.
                if (cause != null) {
                    (argument as suspend (FlowCollector<Any?>, Throwable) -> Unit)(collector, cause)
                }
            }
            5 -> {
                // Re-collects upstream while the predicate allows it, counting the attempts.
                var attempt = 0L
                var shallRetry: Boolean
                do {
                    shallRetry = false
                    val cause = (source as Flow<Any?>).catchImpl(collector)
                    if (cause != null) {
                        // Example: the first failure passes attempt 0; if the predicate returns
                        // true, attempt becomes 1 and upstream is collected again from the start.
                        if ((argument as RetryPredicate).shouldRetry(collector, cause, attempt) as Boolean) {
                            shallRetry = true
                            attempt++
                        } else {
                            // A refusal rethrows the latest cause, and a normal completion leaves
                            // shallRetry false, which ends the loop.
                            throw cause
                        }
                    }
                } while (shallRetry)
            }
            6 -> (source as Flow<Any?>).collect(TaggedCollector(9, collector, argument))
            // Tag 7 combines every flow in the array and hands each set of latest values to a
            // TaggedLambda built from argument.
            7 -> collector.combineInternal(
                source as Array<out Flow<Any?>>,
                { null },
                TaggedLambda(null, argument, 9),
            )
            8 -> (source as Flow<Any?>).collect(TaggedCollector(13, collector, argument))
            9 -> (source as Flow<Any?>).collect(TaggedCollector(16, collector, argument))
            10 -> (source as Flow<Any?>).collect(TaggedCollector(18, collector, argument))
            11 -> (source as Flow<Any?>).collect(TaggedCollector(23, collector, argument))
            12 -> (source as Flow<Any?>).collect(TaggedCollector(24, collector, argument))
            13 -> (source as Flow<Any?>).collect(TaggedCollector(25, collector, argument))
            14 -> (source as Flow<Any?>).collect(TaggedCollector(27, collector, argument))
            else -> (source as Flow<Any?>).collect(MergedCollector(2, collector, argument))
        }
    }
}
