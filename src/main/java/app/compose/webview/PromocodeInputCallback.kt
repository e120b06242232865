package app.compose.webview

import checkout.event.PromocodeInputConfirmed

/**
 * `EventEnvelope`'s tag 12, moved here: the promo code confirmed in the checkout's input goes to the checkout's
 * [callback] as [PromocodeInputConfirmed].
 */
class PromocodeInputCallback(
    val callback: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        val cvv = arg as String
        val callback = callback
        callback(PromocodeInputConfirmed(cvv))
        return Unit
    }
}
