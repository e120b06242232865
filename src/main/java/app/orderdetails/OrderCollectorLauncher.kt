/*
 * Restarts an OrderInfoPresenterCollector each time the lifecycle reaches minState. Collection
 * stops when the lifecycle drops below minState, and invoke suspends until the lifecycle is
 * destroyed.
 */
package app.orderdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.LifecycleOwner
import app.scope.ScopeProvider
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment

class OrderCollectorLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val scope: ScopeProvider,
    private val fragment: BaseOrderFragment,
) {
    suspend operator fun invoke() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            // A new collector is built on each restart, so nothing from a cancelled run is reused.
            OrderInfoPresenterCollector(
                scope,
                fragment,
            ).invoke()
        }
    }
}
