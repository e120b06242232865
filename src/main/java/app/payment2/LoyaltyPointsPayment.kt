/*
 * Option item pairing a loyalty option with a nullable new date.
 */
package app.payment2

import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty
import java.time.ZonedDateTime

data class LoyaltyPointsPayment(
    val option: OptionLoyalty,
    val newDate: ZonedDateTime? = null,
) : OptionItem
