package app.compose.webview

import checkout.event.AcquiringUrlIntercepted

/**
 * `EventEnvelope`'s tag 4, moved here: an address the bank's page of the checkout goes to reaches the checkout's
 * [callback] as [AcquiringUrlIntercepted].
 */
class AcquiringUrlCallback(
    val callback: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        val acquiringUrl = arg as String
        val callback = callback
        callback(AcquiringUrlIntercepted(acquiringUrl))
        return Unit
    }
}
