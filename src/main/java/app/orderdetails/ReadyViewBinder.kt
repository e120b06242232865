/*
 * Sets up the ready-state order screen on a binding. It fills the main list and footer list from
 * the fragment's items, ties scrolling and footer layout changes back to the fragment, and asks
 * the host to show its app bar. It then picks a scrolling or non-scrolling layout manager from the
 * content and, on the early repayment confirmation screen only, lifts the footer above the bottom
 * inset.
 */
package app.orderdetails

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.toAdapter
import app.options.OrderDetailsContent
import app.state2.Ready
import app.state2.Resource
import X4.StatementUtils
import app.util.MathUtils
import com.valvotra.bnpl.databinding.StubOrderInfoReadyBinding
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.EarlyRepaymentConfirmationFragment

class ReadyViewBinder(private val fragment: BaseOrderFragment, private val config: Resource, private val linearLayoutManager: LinearLayoutManager, private val noScrollLayoutManager: LinearLayoutManager) : Function1<StubOrderInfoReadyBinding, Unit> {
    public override operator fun invoke(orderDetailsBinding: StubOrderInfoReadyBinding) {
        with(orderDetailsBinding) {
            // The adapter is built from the fragment's items each time the binding is applied.
            recyclerView.adapter = fragment.items.toAdapter()
            // With the animator cleared, item changes show at once without animation.
            recyclerView.itemAnimator = null
            // The listener reports the list's scroll position into the fragment's state.
            recyclerView.addOnScrollListener(
                ScrollListener(fragment, recyclerView),
            )

            footerRecyclerView.adapter = fragment.footerItems.toAdapter()
            footerRecyclerView.itemAnimator = null
            // Every layout change of the footer goes to AppEnvironmentBuilder along with the whole
            // binding.
            footerLayout.addOnLayoutChangeListener(
                AppEnvironmentBuilder(fragment, orderDetailsBinding),
            )
            // Asks the host activity to show its app bar.
            fragment.requireActivity().supportFragmentManager
                .c0(
                    MathUtils.fromPairs(
                        Pair("ShowAppbarKey", true),
                    ),
                    "ShowAppbarRequestKey",
                )
            // Assumes config is Ready holding OrderDetailsContent. Any other Resource or data type
            // throws ClassCastException here.
            val content = (config as Ready).data as OrderDetailsContent
            // Both managers come from the caller, and the choice follows scrollEnabled at the
            // moment of binding.
            recyclerView.layoutManager = if (content.scrollEnabled) linearLayoutManager else noScrollLayoutManager
            if (fragment is EarlyRepaymentConfirmationFragment) {
                // A null inset leaves the footer margins as they are.
                val bottomPadding = StatementUtils.bottomInset(fragment.requireActivity())
                if (bottomPadding != null) {
                    // Only the bottom margin changes. The other three are copied from the current
                    // params.
                    val params = footerRecyclerView.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(
                        params.leftMargin,
                        params.topMargin,
                        params.rightMargin,
                        bottomPadding.toInt(),
                    )
                    // Setting the params back is what requests a new layout with the new margin.
                    footerRecyclerView.layoutParams = params
                }
            }
        }
    }
}
