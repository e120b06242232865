package app.auth.flow

import app.format.CurrencyFormatter
import app.payment.BnplPaymentService
import app.payment.ClientCardLookup
import app.payment.FullPaymentPaymentService
import app.payment.OptionDiscount
import app.payment.OptionSplit
import app.payment.PaymentCheckoutInfo
import app.payment4.BnplScreenMarker
import app.payment4.CardContent
import app.payment4.ClientContent
import app.payment4.DiscountOptionContent
import app.payment4.FullPaymentScreenMarker
import app.payment4.OptionSplitContent
import app.payment4.OrderContent
import app.payment4.PartnerContent
import app.payment4.PaymentCheckoutContentPayload
import app.payment4.PaymentCheckoutContents
import app.payment4.PaymentMethodCredit
import app.payment4.PaymentMethodInstallment
import app.payment4.PaymentMethodOther
import app.payment4.PaymentMethodPending
import app.payment4.PaymentMethodRecurring
import app.payment4.PaymentMethodSplit

/**
 * For the checkout's load (`ProfileLoader`: the view model's `configProvider` and `bnplProviders`): what
 * the checkout screen shows of a loaded [PaymentCheckoutInfo] (amounts formatted, the options by kind, the payment
 * methods of each service) and the screen's first payload (the chosen service's flow, the first saved card).
 * [cardLookups] are the saved cards' bank details; the load hands none.
 */
internal class CheckoutContentMapper {

    fun mapContents(info: PaymentCheckoutInfo, cardLookups: List<ClientCardLookup>): PaymentCheckoutContents {
        val order = info.orderInfo.order
        val bnpl = info.paymentServices.filterIsInstance<BnplPaymentService>().firstOrNull()
        val full = info.paymentServices.filterIsInstance<FullPaymentPaymentService>().firstOrNull()
        return PaymentCheckoutContents(
            order = OrderContent(
                order.id,
                CurrencyFormatter.formatAmount(order.amount),
                CurrencyFormatter.formatAmount(order.amountWithoutDiscount),
                order.amountFullPayment?.let(CurrencyFormatter::formatAmount),
                order.isPromocodeAvailable,
                info.orderInfo.payments,
            ),
            partner = PartnerContent(info.orderInfo.partner.partnerLogoUrl, info.orderInfo.partner.partnerName),
            client = ClientContent(info.clientInfo.firstName),
            clientCards = info.clientCards.cards.map(::card),
            splitOptions = info.orderInfo.options.filterIsInstance<OptionSplit>().map {
                OptionSplitContent(it.getId(), it.getPrice(), it.getCode(), it.periodNumbers, ArrayList(it.paymentSchedule))
            },
            discountOptions = info.orderInfo.options.filterIsInstance<OptionDiscount>().map {
                DiscountOptionContent(it.getId(), it.getPrice(), it.getCode())
            },
            bnplPaymentMethods = methods(bnpl?.availableMethods),
            initialBnplPaymentMethod = null,
            fullPaymentMethods = methods(full?.availableMethods),
            initialFullPaymentMethod = null,
            isBnplAvailable = bnpl != null,
        )
    }

    fun mapContentPayload(
        orderGuid: String,
        info: PaymentCheckoutInfo,
        cardLookups: List<ClientCardLookup>,
    ): PaymentCheckoutContentPayload = PaymentCheckoutContentPayload(
        orderGuid,
        if (info.initialChosenPaymentService is BnplPaymentService) BnplScreenMarker else FullPaymentScreenMarker,
        null, false, info.clientCards.cards.firstOrNull()?.let(::card), null,
        false, false, false, false, false, null, null, false, false, false, null, null, null, null,
    )

    private fun card(card: app.payment.Card) = CardContent(card.id, card.cardNumber, card.cardFullGuid, null, null, null)

    /**
     * A service's method codes: the card, the bank's own payment (`bank_pay`), credit, split, a pending card payment, or
     * another way (SBP ...) the payment-method sheet lists.
     */
    private fun methods(codes: List<*>?) = codes.orEmpty().map {
        when ((it as String).lowercase()) {
            "card" -> PaymentMethodInstallment
            "bank_pay" -> PaymentMethodRecurring
            "credit" -> PaymentMethodCredit
            "split" -> PaymentMethodSplit
            "pending" -> PaymentMethodPending
            else -> PaymentMethodOther
        }
    }
}
