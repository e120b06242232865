package app.startup

import android.webkit.WebView
import kotlinx.coroutines.flow.FlowCollector

/** Loads each address into the web view: kind 12 of the merged `ActionCollector` (moved here). */
class LoadUrlCollector(private val target: WebView) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val urlArg = value; val wv = target; wv.loadUrl(urlArg.toString())
    }
}
