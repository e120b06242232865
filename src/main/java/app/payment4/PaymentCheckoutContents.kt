package app.payment4

/**
 * Checkout data for one order; the initial payment methods are nullable, so a list may have no
 * preselected entry.
 */
data class PaymentCheckoutContents(
    val order: OrderContent,
    val partner: PartnerContent,
    val client: ClientContent,
    val clientCards: List<ClientCardContent>,
    val splitOptions: List<SplitOptionContent>,
    val discountOptions: List<DiscountOptionContent>,
    val bnplPaymentMethods: List<PaymentMethodContent>,
    val initialBnplPaymentMethod: PaymentMethodContent?,
    val fullPaymentMethods: List<PaymentMethodContent>,
    val initialFullPaymentMethod: PaymentMethodContent?,
    val isBnplAvailable: Boolean,
)
