/*
 * Restarts collectState for the fragment each time the lifecycle reaches the given state, and
 * cancels that collection when the lifecycle drops below it.
 */
package app.cards3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.flow.CardsFlowProvider
import com.valvotra.bnpl.presentation.module.cards.select.SelectCardFragment

suspend inline fun LifecycleOwner.collectStateOnLifecycle(
    state: Lifecycle.State,
    flow: CardsFlowProvider,
    fragment: SelectCardFragment
) = lifecycle.repeatOnLifecycle(state) {
    flow.collectState(fragment)
}
