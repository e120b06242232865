/*
 * Input to LoyaltyAvailabilityChecker: an order id and the loyalty options to check.
 */
package app.order2

import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty

data class OrderOptionsParam(
    val orderId: String,
    val options: List<OptionLoyalty>,
) {
    override fun toString() = "Param(orderId=$orderId, options=$options)"
}
