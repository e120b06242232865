/*
 * Action payload that carries a chosen payment method and, for card rows, the chosen card.
 */
package app.ui2

import app.payment4.CardContent
import app.payment4.PaymentMethod
import app.state.holder.Disposable

internal data class SelectPaymentMethodPayload(
    val method: PaymentMethod,
    val card: CardContent?,
) : Disposable
