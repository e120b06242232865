/*
 * With back enabled, a click steps back in web view history and closes the activity once none
 * remains; otherwise it closes directly.
 */
package app.webview2

import android.view.View
import android.webkit.WebView

import zaltafen.sdk.auth.view.activity.WebViewActivity

internal class BackButtonClickListener(
    private val backEnabled: Boolean,
    private val webView: WebView?,
    private val activity: WebViewActivity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (backEnabled) {
            // With backEnabled true but a null webView, the click does nothing.
            webView?.let {
                if (it.canGoBack()) {
                    it.goBack()
                } else {
                    activity.finish()
                }
            }
        } else {
            activity.finish()
        }
    }
}
