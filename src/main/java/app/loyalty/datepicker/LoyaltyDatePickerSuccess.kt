/*
 * Action carrying a picked payment date together with its option date, which may be null.
 */
package app.loyalty.datepicker

import com.valvotra.bnpl.data.local.entity.option.OptionDate
import java.time.ZonedDateTime

class LoyaltyDatePickerSuccess(
    val optionDate: OptionDate?,
    val newPaymentDate: ZonedDateTime,
) : LoyaltyDatePickerAction
