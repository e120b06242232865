/*
 * Each time the owner reaches at least the given lifecycle state, runs a DiscountAlfaObserveJob
 * for the fragment in a fresh scope; repeatOnLifecycle cancels that scope when the owner drops
 * below the state and keeps collect suspended until the owner is destroyed.
 */
package app.discount

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.startup.StepIndexCollector
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.discount.DiscountAlfaDialogFragment

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class DiscountAlfaStartCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flowHandler: StepIndexCollector,
    private val fragment: DiscountAlfaDialogFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            DiscountAlfaObserveJob(flowHandler, fragment).invoke(this)
        }
    }
}
