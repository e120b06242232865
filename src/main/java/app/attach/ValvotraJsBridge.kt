/*
 * Holds the methods page JavaScript can call once ValvotraWebClient registers this object under
 * the name mobile. One method copies text to the system clipboard. The two androidEvent overloads
 * wrap the event name, and optional data, in a Direction and pass it with the stored handler to
 * the web client.
 */
package app.attach

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface

import app.webview3.Direction

@Suppress("JavaScriptInterface")
class ValvotraJsBridge(
    private val webClient: ValvotraWebClient,
    private val eventHandler: WebEventHandler,
    private val context: Context,
) {

    @JavascriptInterface
    fun androidCopy(copyText: String) {
        // If no ClipboardManager is returned, the as? cast yields null and nothing is copied.
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clipData = ClipData.newPlainText(
            "text",
            copyText,
        )
        clipboardManager?.setPrimaryClip(clipData)
    }

    @JavascriptInterface
    fun androidEvent(eventName: String) {
        webClient.interceptJsEvent(Direction(eventName), eventHandler)
    }

    @JavascriptInterface
    fun androidEvent(eventName: String, data: String?) {
        webClient.interceptJsEvent(Direction(eventName, data), eventHandler)
    }

}
