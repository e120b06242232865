/*
 * Pairs a card's payment-method info with an optional analytics action event, as an order action.
 */
package app.payment2

import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo
import analyticsevents.ActionEvent as PaymentMethodEvent

internal class CardPaymentOption(
    val card: PaymentMethodInfo,
    val style: PaymentMethodEvent?
) : OrderAction
