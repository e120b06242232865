/*
 * Internal CaptchaApi event that pairs the chosen PaymentMethod with a CardContent, which can be
 * null.
 */
package checkout.event

import app.payment4.CardContent
import app.payment4.PaymentMethod

internal data class PaymentSelectorConfirmed(val method: PaymentMethod, val card: CardContent?) : CaptchaApi
