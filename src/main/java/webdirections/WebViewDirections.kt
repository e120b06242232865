package webdirections

import androidx.navigation.NavDirections
import app.navigation4.OpenWebView

/**
 * Navigation actions of screens that open a link in the app's web view.
 */
class WebViewDirections private constructor() {
    companion object {
        fun open(url: String): NavDirections = OpenWebView(url)
    }
}
