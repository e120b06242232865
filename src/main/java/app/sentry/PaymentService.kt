/*
 * Drives checkout calls against one repository: adding and removing a promocode, submitting an
 * order, confirming a payment and checking risk scoring. The variant chosen at construction picks
 * the submit path. Variant 2 runs scoring, then a cart update and an order submit, while any other
 * value updates the cart and expects a redirect link. Each repository result is cast to the
 * expected type, and a non-blank rejection text is turned into an exception.
 */
package app.sentry

import errors.CoroutineResult
import app.auth.flow.CheckoutRepository as CacheStore
import app.error2.IllegalConfigException
import app.error2.InvalidStateException
import app.payment.BnplPaymentInfo
import app.payment.CacheEntry
import app.payment.DiscountAction
import app.payment.FullPaymentInfo
import app.payment.NewOrderInfo
import app.payment.PromocodeInfo
import app.payment.ScoringResult
import app.payment.PaymentSource
import dto.PostPromocodeRequestDto

class PaymentService(
    private val api: CacheStore,
    private val variant: Int
) {

    suspend fun startPayment(
        clientId: Long,
        orderGuid: String,
        manualCode: String,
    ): PromocodeInfo {

        api.primary.addOrderPromocode(
            orderGuid,
            PostPromocodeRequestDto(
                clientId = clientId,
                promocodeName = manualCode
            )
        )

        // Both reads happen only after the add call returns, and a result of another type makes
        // the cast throw.
        return PromocodeInfo(
            newOrderInfo = api.fetchItems(orderGuid, null, null) as NewOrderInfo,
            promocodeId = api.fetchDetails(orderGuid) as String
        )
    }

    suspend fun submitOrder(
        orderId: String,
        source: PaymentSource,
        placements: List<Any>
    ): Any? {
        return when (variant) {

            2 -> {
                val scoringResult = api.fetchOrderStatus(
                    orderId,
                    DiscountAction.RISK
                ) as ScoringResult

                // Scoring must pass before the cart is touched: a reason such as "limit" throws,
                // while null or whitespace-only text is ignored.
                scoringResult.rejectionReasonText
                    ?.takeIf { it.isNotBlank() }
                    ?.let { reason ->
                        throw ScoringException(reason)
                    }

                // The cart update here passes false, unlike the true passed on the full-payment
                // and confirm paths.
                api.updateCart(orderId, false, placements)

                val orderResult = api.submitOrder(orderId, source) as BnplPaymentInfo
                orderResult.rejectionReasonText?.takeIf { it.isNotBlank() }?.let { reason ->
                    throw InvalidStateException(
                        reason
                    )
                }
                orderResult
            }

            else -> {
                api.updateCart(orderId, true, placements)

                val fullPaymentInfo = api.fetchPaymentStatus(orderId, source) as FullPaymentInfo

                fullPaymentInfo.rejectionReason?.takeIf { it.isNotBlank() }?.let { reason ->
                    throw IllegalConfigException(reason)
                }

                val redirectUrl = fullPaymentInfo.redirectUrl
                // Only a non-blank link counts as success; "" or null falls through to the error
                // below, which names the order and payment ids.
                if (redirectUrl != null && redirectUrl.isNotBlank()) {
                    return redirectUrl
                }

                throw CoroutineResult(
                    "Full payment redirectUrl is missing. orderGuid=" +
                            orderId + " paymentId=" + fullPaymentInfo.paymentId
                )
            }
        }
    }

    suspend fun confirmPayment(
        orderId: String,
        entry: CacheEntry,
        placements: List<Any>
    ): Any? {
        // With only an else branch, every variant updates the cart with true and then returns
        // whatever completePayment gives.
        return when (variant) {
            else -> {
                api.updateCart(
                    orderId,
                    true,
                    placements
                )
                api.completePayment(
                    orderId,
                    entry
                )
            }
        }
    }

    suspend fun refreshPaymentState(
        orderId: String,
        manualCode: String
    ): Any? {
        // Removes the code first, then rereads the order with both optional arguments left null.
        api.primary.deleteOrderPromocode(orderId, manualCode)
        return api.fetchItems(orderId, null, null)
    }

    suspend fun checkScoring(
        orderId: String,
        placements: List<Any>
    ): Any {
        val scoringResult = api.fetchOrderStatus(
            orderId,
            DiscountAction.RISK
        ) as ScoringResult

        val redirectUrl = scoringResult.redirectUrl
        // The match is case-sensitive: a link containing "site_scoring_success" passes, while
        // "SITE_SCORING_SUCCESS" or a null link throws with the whole result in the message.
        if (redirectUrl == null || !redirectUrl.contains("site_scoring_success", false)) {
            throw ScoringException(
                "Scoring failed. $scoringResult"
            )
        }

        api.updateCart(orderId, false, placements)
        return api.completeGooglePay(orderId)
    }
}
