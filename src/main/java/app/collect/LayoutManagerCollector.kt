package app.collect

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.orderdetails.ScrollListener
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * For `app/orderdetails/ScrollStateCollector` (`LayoutManagerCollector(fragment, layoutManager,
 * noScrollManager, 3)`): each list of screen items goes to the fragment's item list (`layout_order_items`), which
 * scrolls with [layoutManager] and the fragment's `adapter`.
 */
class LayoutManagerCollector(
    val fragment: BaseOrderFragment,
    val layoutManager: LinearLayoutManager,
    noScrollManager: LinearLayoutManager,
    kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val list = fragment.contentBinding?.root?.findViewById<RecyclerView>(R.id.orderItemsList) ?: return
        if (list.adapter == null) {
            list.layoutManager = layoutManager
            list.adapter = fragment.adapter
            list.addOnScrollListener(ScrollListener(fragment, list))
        }
        fragment.adapter.submit(value as List<Any?>)
    }
}
