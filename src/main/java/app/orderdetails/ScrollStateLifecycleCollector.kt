/*
 * A suspend function value that restarts ScrollStateCollector each time the lifecycle reaches
 * minState and cancels it when the lifecycle drops below.
 */
package app.orderdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ScrollStateLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val scope: Flow<*>,
    private val fragment: BaseOrderFragment,
    private val layoutManager: LinearLayoutManager,
    private val noScrollManager: LinearLayoutManager,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the lifecycle is destroyed. Each restart builds a new ScrollStateCollector
     * over the same flow and the same two layout managers, so the managers outlive any single
     * collection.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(minState) {
            ScrollStateCollector(
                scope = scope,
                fragment = fragment,
                layoutManager = layoutManager,
                noScrollManager = noScrollManager,
            ).invoke()
        }
    }
}
