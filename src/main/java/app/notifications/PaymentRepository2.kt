package app.notifications

import app.api3.ClientApi
import app.auth.AuthHolder
import app.loyalty.LoyaltyOptionPromo
import app.loyalty.Option2
import app.loyalty.LoyaltyOptions
import app.loyalty.Order
import app.option.mapper.OptionMapper
import app.screen2.ErrorBase
import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty
import data.model.CheckLoyaltyPointsOptionAvailabilityRequest
import data.model.LoyaltyPointsOption
import data.model.Option2 as Option2Request
import data.model.Payment2
import data.model.PostPaymentOptionLoyaltyRequest
import java.time.ZonedDateTime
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
            withPromo = withPromo,
            orderId = orderId
        )

        val order = loyaltyOptionPromo.order
        val showPromoLoyalty = loyaltyOptionPromo.showPromoLoyalty
        return LoyaltyOptionPromo(
            showPromoLoyalty = showPromoLoyalty,
            order = if (showPromoLoyalty && order != null) {
                Order(
                    id = order.id,
                    cardId = order.cardId,
                    isFirstOrderLoyalty = order.isFirstOrderLoyalty
                )
            } else {
                if (showPromoLoyalty && order == null) {
                    // showPromoLoyalty true with no order is treated as an error, not as an empty
                    // order.
                    throw ErrorBase("Order shouldn't be null if showPromoLoyalty==true by design", null)
                }
                null
            },
            options = loyaltyOptionPromo.options.mapNotNull { loyaltyOptionPromoItemDto ->
                val optionDescriptor = when (loyaltyOptionPromoItemDto.code?.lowercase(Locale.ROOT)) {
                    "shift" -> OptionMapper.toOptionShift(loyaltyOptionPromoItemDto)
                    "change_date" -> OptionMapper.toOptionDate(
                        optionDto = loyaltyOptionPromoItemDto,
                        firstUnpaidPayment = loyaltyOptionPromo.firstUnpaidPayment
                    )
                    "split" -> OptionMapper.toOptionSplit(loyaltyOptionPromoItemDto)
                    else -> null
                }

                return@mapNotNull optionDescriptor
            }.sortedWith(compareBy { it.sortOrder })
        )
    }
}
