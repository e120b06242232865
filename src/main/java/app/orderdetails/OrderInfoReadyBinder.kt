/*
 * Builds a StubOrderInfoReadyBinding from an inflated layout. It looks up three required children
 * one after another and stops at the first one missing.
 */
package app.orderdetails

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valvotra.bnpl.R
import com.valvotra.bnpl.databinding.StubOrderInfoReadyBinding

object OrderInfoReadyBinder : (View) -> StubOrderInfoReadyBinding {
    override fun invoke(
        view: View,
    ): StubOrderInfoReadyBinding {
        // Holds the id of the view being looked up, for the error message.
        var id = R.id.footerRecyclerView
        // Each lookup runs only if the one before it succeeded. Because id is set just before each
        // lookup, it holds the first missing view: if footerLayout is absent, id is
        // R.id.footerLayout and the message names that resource.
        val footerRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (footerRecyclerView != null) {
            id = R.id.footerLayout
            val footerLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (footerLayout != null) {
                id = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    // The root must be a FrameLayout, or this cast throws ClassCastException.
                    return StubOrderInfoReadyBinding(
                        view as FrameLayout,
                        footerRecyclerView,
                        footerLayout,
                        recyclerView,
                    )
                }
            }
        }
        val localResources = view.resources
        val name = localResources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
