package app.action

import app.loyalty.datepicker.LoyaltyDatePickerData
import app.loyalty.datepicker.LoyaltyDatePickerSuccess
import java.time.ZonedDateTime

/**
 * Gap filled for `app/orderdetails/adapter/DatePickerViewItem.kt`: what the date picker's apply button does with the
 * chosen date. `app/login/DispatchingLambda`'s kind 25, moved here: the date and the screen's option date go to the
 * screen's callbacks as the picker's success.
 */
class DatePickerAction(
    private val callbacks: (Any?) -> Any?,
    private val data: LoyaltyDatePickerData,
) : (ZonedDateTime) -> Unit {
    override fun invoke(date: ZonedDateTime) {
        val item = data.optionDate
        callbacks.invoke(LoyaltyDatePickerSuccess(item, date))
    }
}
