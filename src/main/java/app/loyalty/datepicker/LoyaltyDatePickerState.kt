/*
 * Immutable store state for the date picker: the loaded resource, the chosen option date and the
 * new payment date, plus the jobs for loading and error handling.
 */
package app.loyalty.datepicker

import app.state2.Resource
import app.state2.Tagged
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import java.time.ZonedDateTime
import kotlinx.coroutines.Job

data class LoyaltyDatePickerState(
    val data: Resource,
    val optionDate: OptionDate?,
    val newPaymentDate: ZonedDateTime?,
    val loadDataJob: Job?,
    val errorJob: Job?,
) : Tagged
