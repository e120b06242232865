/*
 * Wraps one page URL, and toString labels it as Param.
 */
package app.webview3

data class PageUrlParam(val webLoadedPageUrl: String) {
    override fun toString(): String = "Param(webLoadedPageUrl=$webLoadedPageUrl)"
}
