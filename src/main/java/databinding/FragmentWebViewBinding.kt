package databinding

import android.view.View
import android.widget.FrameLayout
import com.valvotra.bnpl.R

/**
 * For the add-card screen (`AddCardFragment` names it `WebViewFragmentBinding`, its stage renderer
 * `FragmentWebViewBinding`): the binding of `fragment_web_view`, a container the screen puts its web view in and the
 * stub that shows progress while the page loads.
 */
class FragmentWebViewBinding(
    val root: View,
    val stubView: View,
    val webViewContainer: FrameLayout,
) {
    companion object {
        fun bind(view: View) = FragmentWebViewBinding(
            view,
            view.findViewById(R.id.stubView),
            view.findViewById(R.id.webViewContainer),
        )
    }
}

/** Shows the stub's progress (the stub stands over the web view while it is visible). */
fun View.showLoading() {
    visibility = View.VISIBLE
}
