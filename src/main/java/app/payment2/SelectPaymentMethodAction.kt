/*
 * Order action carrying the card selection chosen as payment method.
 */
package app.payment2

class SelectPaymentMethodAction(val paymentMethod: CardSelection) : OrderAction
