/*
 * Runs DiscountAlfaActionCollector for the fragment whenever the owner is at least in the given
 * state; leaving that state cancels the collection, and re-entering it starts a new one.
 */
package app.discount

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.startup.StepIndexCollector
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.discount.DiscountAlfaDialogFragment

class DiscountAlfaStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flowHandler: StepIndexCollector,
    private val fragment: DiscountAlfaDialogFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            DiscountAlfaActionCollector(flowHandler, fragment).collect()
        }
    }
}
