package app.ui2

import app.state.holder.Disposable

/** Gap filled for the payment-method sheet: the payload of its add-a-new-card button. */
object AddCardPayload : Disposable
