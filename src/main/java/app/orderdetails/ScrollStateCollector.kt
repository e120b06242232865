/*
 * Collects the given flow into a LayoutManagerCollector built with the fragment and both layout
 * managers, suspending until collection ends.
 */
package app.orderdetails

import androidx.recyclerview.widget.LinearLayoutManager
import app.collect.LayoutManagerCollector
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import kotlinx.coroutines.flow.Flow

class ScrollStateCollector(
    private val scope: Flow<*>,
    private val fragment: BaseOrderFragment,
    private val layoutManager: LinearLayoutManager,
    private val noScrollManager: LinearLayoutManager,
) {
    suspend operator fun invoke() {
        scope.collect(
            LayoutManagerCollector(fragment, layoutManager, noScrollManager, 3),
        )
    }
}
