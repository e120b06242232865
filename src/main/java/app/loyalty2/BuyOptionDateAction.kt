/*
 * Carries a chosen date option together with the new payment date that buying it sets.
 */
package app.loyalty2

import com.valvotra.bnpl.data.local.entity.option.OptionDate
import java.time.ZonedDateTime

data class BuyOptionDateAction(
    val optionDate: OptionDate,
    val newPaymentDate: ZonedDateTime
) : LoyaltyAction
