package app.notifications

import app.api3.ClientApi
import app.auth.AuthHolder
import app.loyalty.Option as Option2
import app.loyalty.LoyaltyOptions
import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty
import data.model.CheckLoyaltyPointsOptionAvailabilityRequest
import data.model.LoyaltyPointsOption
import data.model.Option as Option2Request
import data.model.Payment2
import data.model.PostPaymentOptionLoyaltyRequest
import java.time.ZonedDateTime

/**
 * The loyalty-points requests of an order (moved from app/notifications/PaymentRepository2.kt, whose promo loader
 * stays there): applying an option paid with points, and which options points can pay.
 */
class LoyaltyRepository(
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
        newPaymentDate: ZonedDateTime?,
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
            option = options.map {
                option -> LoyaltyPointsOption(
                    id = option.id,
                    price = option.price
                )
            }
        )

        return LoyaltyOptions(
            api.getAvailableOptionLoyalty(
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
}
