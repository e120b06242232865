/*
 * Link-tap action for a text view: it finds the main activity from the view's context, rewrites
 * PDF links to a viewer URL, and passes the URL on.
 */
package app.richtext

import android.net.Uri
import android.widget.TextView
import app.activity.findMainActivity
import app.navigation4.FeatureConstants
import app.navigation4.webScreen
import app.router.navigator
import app.ui.state2.Link
import timber.log.Timber

class OpenLinkAction(
    val textView: TextView,
    val link: Link,
    val onClick: ((String, Int) -> Unit)?,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        val mainActivity = textView.context.findMainActivity()
        if (mainActivity == null) {
            Timber.e("Main activity not found from the current context")
        } else {
            // PDF links are opened through the Google Docs viewer
            val url = if (link.link.endsWith(".pdf")) {
                "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(link.link)
            } else {
                link.link
            }
            // A supplied onClick receives the URL and index in place of navigation; only when no
            // handler is given does the main activity's navigator open a web screen.
            onClick?.invoke(url, index) ?: mainActivity.navigator().navigate(FeatureConstants.webScreen(url))
        }
    }
}
