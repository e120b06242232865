package app.action

import app.loyalty.datepicker.LoyaltyDatePickerData
import app.loyalty.datepicker.LoyaltyDatePickerSuccess
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import java.time.ZonedDateTime

/**
 * For `app/orderdetails/adapter/DatePickerViewItem.kt`: what the date picker's apply button does with the
 * chosen date ([pick]: the order's date picker moves the option, `app/actions/ChangeOptionDateLambda`).
 */
class DatePickerAction(private val pick: (ZonedDateTime) -> Unit) : (ZonedDateTime) -> Unit {

    /**
     * `app/login/DispatchingLambda`'s kind 25, moved here: the date and the screen's option date go to the screen's
     * callbacks as the picker's success.
     */
    constructor(callbacks: (Any?) -> Any?, data: LoyaltyDatePickerData) :
        this({ date: ZonedDateTime -> callbacks.invoke(LoyaltyDatePickerSuccess(data.optionDate, date)) })

    override fun invoke(date: ZonedDateTime) = pick(date)
}

/** The dates [option]'s payment can be moved to: the days after its first unpaid payment's date, as many as it allows. */
fun moveDates(option: OptionDate) = ArrayList((1..option.paymentScheduleChangeDaysCount).map {
    option.firstUnpaidPayment.paymentDate.plusDays(it.toLong())
})
