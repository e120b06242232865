/*
 * Mirrors whether the list has left its top into the fragment's state as isScrolled, on every
 * scroll callback.
 */
package app.orderdetails

import androidx.recyclerview.widget.RecyclerView
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import kotlinx.coroutines.flow.update

class ScrollListener(
    private val fragment: BaseOrderFragment,
    private val recyclerView: RecyclerView,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        // True once the list has been scrolled away from its top.
        val canScrollVertically = this.recyclerView.canScrollVertically(-1)
        // update applies the copy atomically, so the other state fields are kept.
        fragment.stateHolder.state.update {
            it.copy(isScrolled = canScrollVertically)
        }
    }
}
