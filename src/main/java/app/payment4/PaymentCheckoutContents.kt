/*
 * Holds in one immutable value what a checkout needs: order, partner, client, cards, split and
 * discount options, and BNPL and full payment methods, each with an optional initial choice.
 */
package app.payment4

internal data class PaymentCheckoutContents(
    val order: OrderContent,
    val partner: PartnerContent,
    val client: ClientContent,
    val clientCards: List<CardContent>,
    val splitOptions: List<OptionSplitContent>,
    val discountOptions: List<DiscountOptionContent>,
    val bnplPaymentMethods: List<PaymentMethod>,
    val initialBnplPaymentMethod: PaymentMethod?,
    val fullPaymentMethods: List<PaymentMethod>,
    val initialFullPaymentMethod: PaymentMethod?,
    val isBnplAvailable: Boolean,
)
