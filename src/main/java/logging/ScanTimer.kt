package logging

import timber.log.Timber

/**
 * For the in-app web page (`BaseWebViewFragment`, its script bridge `WebViewJsBridge` and its page
 * client `WebViewPageClient`): the page's log of what the web view does, tagged with the screen's name and
 * written only when the web view's debug property is on.
 */
class ScanTimer(private val screenName: String, private val isDebug: Boolean) {
    fun log(message: String) {
        if (isDebug) Timber.tag(screenName).d(message)
    }
}
