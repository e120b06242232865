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
    /**
     * Applies the option with the new date and returns the new date of paymentId. Returns null
     * when no returned payment has that id. A null paymentId sends no payments list.
     */
    suspend fun findOptionValue(
        orderId: String,
        cardId: String,
        optionId: String,
        paymentId: String?,
        newPaymentDate: ZonedDateTime,
    ): ZonedDateTime? {
        val postPaymentOptionLoyaltyRequest = PostPaymentOptionLoyaltyRequest(
            cardId = cardId,
            payments = paymentId?.let { listOf(Payment2(id = it)) },
            option = Option2Request(
                id = optionId,
                newPaymentDate = newPaymentDate
            )
        )
        return api.setPaymentOptionLoyalty(
            clientId = authHolder.clientId,
            orderId = orderId,
            request = postPaymentOptionLoyaltyRequest
        ).payments.find { it.id == paymentId }?.paymentDate
    }

    /**
     * Sends each option's id and price, and maps back each option's availability by points and its
     * price split into total, money and points.
     */
    suspend fun submitOptions(
        orderId: String,
        options: List<OptionLoyalty>
    ): LoyaltyOptions {
        val checkLoyaltyPointsOptionAvailabilityRequest = CheckLoyaltyPointsOptionAvailabilityRequest(
            options = options.map {
                option -> LoyaltyPointsOption(
                    id = option.id,
                    price = option.price
                )
            }
        )

        return LoyaltyOptions(
            options = api.getAvailableOptionLoyalty(
                clientId = authHolder.clientId,
                orderId = orderId,
                request = checkLoyaltyPointsOptionAvailabilityRequest
            ).options.map { option ->
                Option2(
                    id = option.id,
                    isOptionAvailableByLoyaltyPoints = option.isOptionAvailableByLoyaltyPoints,
                    priceTotal = option.priceTotal,
                    priceMoney = option.priceMoney,
                    pricePoint = option.pricePoint
                )
            }
        )
    }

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
