package app.compose.webview

import checkout.event.CvvInputConfirmed

/**
 * `EventEnvelope`'s tag 11, moved here: the CVV confirmed in the checkout's CVV sheet goes to the checkout's
 * [callback] as [CvvInputConfirmed].
 */
class CvvInputCallback(
    val callback: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        val cvv = arg as String
        val callback = callback
        callback(CvvInputConfirmed(cvv))
        return Unit
    }
}
