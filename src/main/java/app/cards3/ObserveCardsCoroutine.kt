/*
 * Collects the tagged flow into a FlowCollectorHandler bound to the fragment and its binding;
 * collectCardsOnLifecycle calls it on every restart.
 */
package app.cards3

import app.binding.StubLinearBinding
import app.flow.FlowCollectorHandler
import app.startup.TaggedSuspendFunction
import com.valvotra.bnpl.presentation.module.cards.select.SelectCardFragment

suspend inline fun observeCards(
    flow: TaggedSuspendFunction,
    fragment: SelectCardFragment,
    binding: StubLinearBinding
) = flow.collect(
    FlowCollectorHandler(15, fragment, binding)
)
