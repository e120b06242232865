package app.ui2

import app.state.holder.Disposable

/** For the payment-method sheet: the payload of its add-a-new-card button. */
object AddCardPayload : Disposable
