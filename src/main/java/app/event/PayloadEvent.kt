package app.event

import app.state.holder.Disposable
import app.state.holder.KeyTemplateSource

/**
 * For `app/status/PaymentActionMapper.kt` (`is PayloadEvent -> when (event.payload)`): an item's event
 * that carries a payload, as `StateHolder` carries its `inner` one.
 */
class PayloadEvent(val payload: Disposable?) : KeyTemplateSource {
    override fun create(): Disposable? = payload
}
