/*
 * Parses a DD.MM.YYYY string in stages and returns an error code, or null when the date is valid
 * and at least 18 years old. Range errors on parts that are already present are reported before
 * NOT_FULL_DATA, so input that is still partial and out of range reports NOT_CORRECT_DATA. The age
 * check in isAdult uses the device's current date and time zone.
 */
package app.validation

import validation.DataValidationError
import kotlin.time.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import timber.log.Timber

/**
 * Validates date strings in DD.MM.YYYY format (dots or spaces as separators).
 * Checks that each component is present, in a valid range, and that the user is at least 18.
 */
class DateValidator {

    private val separatorPattern = Regex("[. ]")
    private val dayRange = 1..31
    private val monthRange = 1..12

    fun validate(dateStr: String): DataValidationError? {
        // Dots and spaces both split the string, so "01.02.2000" and "01 02 2000" both give ["01",
        // "02", "2000"].
        val parts = dateStr.split(separatorPattern)
        val day = parts.getOrNull(0)?.toIntOrNull()
        val month = parts.getOrNull(1)?.toIntOrNull()
        val year = parts.getOrNull(2)?.toIntOrNull()

        // A lone "0" counts as missing rather than out of range and leads to NOT_FULL_DATA, while
        // "00" counts as present and fails the day range.
        val hasDay = parts.getOrNull(0)?.let { it.isNotEmpty() && !(it.length == 1 && it == "0") } == true
        val hasMonth = parts.getOrNull(1)?.let { it.isNotEmpty() && !(it.length == 1 && it == "0") } == true
        // Only a four-character year counts as present, so "199" gives NOT_FULL_DATA and not a
        // range error.
        val hasYear = parts.getOrNull(2)?.let { it.length == 4 } == true

        // Individual field validation
        if (hasDay && (day == null || day !in dayRange)) return DataValidationError.NOT_CORRECT_DATA
        if (hasMonth && (month == null || month !in monthRange)) return DataValidationError.NOT_CORRECT_DATA
        if (hasYear && year != null && year < 1925) return DataValidationError.NOT_CORRECT_DATA

        // Must have all parts
        if (!hasDay || !hasMonth || !hasYear) return DataValidationError.NOT_FULL_DATA

        return try {
            // A four-character year that is not a number is still null here, so the resulting
            // exception is caught, as is the one for an impossible date such as 31.02.2001, and
            // both give NOT_CORRECT_DATA.
            val date = LocalDate(year!!, month!!, day!!)
            if (isAdult(date)) null else DataValidationError.NOT_CORRECT_DATA
        } catch (e: Exception) {
            Timber.e(e)
            DataValidationError.NOT_CORRECT_DATA
        }
    }

    companion object {
        private const val MINIMUM_AGE = 18

        fun isAdult(date: LocalDate): Boolean {
            val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
            // Someone born on 10.05.2000 counts as adult from 10.05.2018 on, because the check
            // uses <=.
            val adultDate = date.plus(DatePeriod(years = MINIMUM_AGE))
            return adultDate <= today
        }
    }
}
