/*
 * Starts observeCards each time the owner's lifecycle reaches the given state and cancels it when
 * the lifecycle falls below that state. It suspends until the lifecycle is destroyed.
 */
package app.cards3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.StubLinearBinding
import app.startup.TaggedSuspendFunction
import com.valvotra.bnpl.presentation.module.cards.select.SelectCardFragment

suspend inline fun LifecycleOwner.collectCardsOnLifecycle(
    state: Lifecycle.State,
    flow: TaggedSuspendFunction,
    fragment: SelectCardFragment,
    binding: StubLinearBinding
) = lifecycle.repeatOnLifecycle(state) {
    observeCards(flow, fragment, binding)
}
