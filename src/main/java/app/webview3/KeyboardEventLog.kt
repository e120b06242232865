package app.webview3

import android.net.Uri
import app.ui.util2.FlagsUtil

/**
 * For `WebViewModel.kt` and its state jobs: the web screen's page, what it does ([state]), its address
 * ([uri]) and a link to load once the page is shown ([url], none when empty).
 */
data class KeyboardEventLog(val state: FlagsUtil, val uri: Uri, val url: String)

/** No page asked for yet. */
object Initial : FlagsUtil()

/** The page at the state's address is loading. */
object RootDetector : FlagsUtil()

/** The page has loaded. */
object BannerEffect : FlagsUtil()

/** The page has started loading ([KeyboardEventLog.uri]). */
object ShellCommands : FlagsUtil()

/** The web view could not load the page. */
data class RuntimeErrorState(val error: RuntimeException) : FlagsUtil()

/** Another error of the page. */
data class Interval(val error: Throwable) : FlagsUtil()
