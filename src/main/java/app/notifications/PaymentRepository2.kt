/*
 * Fetches the loyalty option promo for one order of the current client and maps it to domain
 * models. The order is kept only when the promo is shown. A shown promo with no order throws
 * ErrorBase, and without the promo any returned order is dropped. Options are converted by their
 * code, unknown codes are discarded and the rest are sorted by group priority.
 */
package app.notifications

import app.api3.ClientApi
import app.auth.AuthHolder
import app.loyalty.LoyaltyOptionPromo
import app.loyalty.Order
import app.option.mapper.toOptionDate
import app.option.mapper.toOptionShift
import app.option.mapper.toOptionSplit
import app.screen2.ErrorBase
import data.model.DatePayment
import java.util.Locale

class PaymentRepository2(
    private val api: ClientApi,
    private val authHolder: AuthHolder,
) {
    suspend fun loadPaymentSchedule(
        orderId: String,
        withPromo: Boolean
    ): LoyaltyOptionPromo {
        val loyaltyOptionPromo = api.getLoyaltyOptionPromo(
            clientId = authHolder.clientId,
            isBannerLoyaltyFlow = withPromo,
            orderId = orderId
        )

        val order = loyaltyOptionPromo.order
        val showPromoLoyalty = loyaltyOptionPromo.showPromoLoyalty
        return LoyaltyOptionPromo(
            showPromoLoyalty = showPromoLoyalty,
            order = if (showPromoLoyalty && order != null) {
                Order(
                    orderId = order.id,
                    cardId = order.cardId,
                    isFirstOrderLoyalty = order.isFirstOrderLoyalty
                )
            } else {
                if (showPromoLoyalty && order == null) {
                    throw ErrorBase("Order shouldn't be null if showPromoLoyalty==true by design", null)
                }
                null
            },
            options = loyaltyOptionPromo.options.mapNotNull { loyaltyOptionPromoItemDto ->
                val optionDescriptor = when (loyaltyOptionPromoItemDto.code?.lowercase(Locale.ROOT)) {
                    "shift" -> toOptionShift(loyaltyOptionPromoItemDto)
                    "change_date" -> toOptionDate(
                        loyaltyOptionPromoItemDto,
                        loyaltyOptionPromo.firstUnpaidPayment?.let { DatePayment(it.id, it.paymentDate) }
                    )
                    "split" -> toOptionSplit(loyaltyOptionPromoItemDto)
                    else -> null
                }

                // Codes match after lowercasing with Locale.ROOT, so "SHIFT" maps like "shift"; a
                // null or other code gives null, which mapNotNull drops. change_date also receives
                // the first unpaid payment if present, and the kept options sort ascending by
                // groupPriority.
                return@mapNotNull optionDescriptor
            }.sortedWith(compareBy { it.groupPriority })
        )
    }
}
