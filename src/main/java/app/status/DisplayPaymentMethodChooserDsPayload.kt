/*
 * Disposable payload wrapping a CardSelection, turned into SelectPaymentMethodAction by mapEvent.
 */
package app.status

import app.payment2.CardSelection
import app.state.holder.Disposable

data class DisplayPaymentMethodChooserDsPayload(val paymentMethod: CardSelection) : Disposable
