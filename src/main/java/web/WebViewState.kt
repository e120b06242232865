package web

/** For `AlfaFragment` (and its base `BaseWebFragment`): the state of a web screen, its error if any. */
data class WebViewState(val error: WebViewError? = null)

/** For `AlfaFragment`: why a web screen cannot show its page. */
class WebViewError(val exception: Throwable)
