/*
 * Holds a named event with optional string data, which may be null.
 */
package app.webview3

data class JsWebEvent(
    val eventName: String,
    val eventData: String?
)
