package app.payment2

import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo

/**
 * Order action carrying the selected payment method info.
 */
class PaymentMethodSelected(
    val paymentMethodInfo: PaymentMethodInfo,
) : OrderAction
