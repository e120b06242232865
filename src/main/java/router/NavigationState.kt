package router

/**
 * For `app/webview3/BaseWebFragment.kt`: how back leaves the web screen's page [url]: through the page's
 * own history when [webBackEnabled], else after the user confirms closing.
 */
data class NavigationState(val url: String, val webBackEnabled: Boolean = false)
