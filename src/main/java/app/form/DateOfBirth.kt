/*
 * Pairs a date-of-birth string with its DataValidationError, null when none is held.
 */
package app.form

import validation.DataValidationError

data class DateOfBirth(
    val value: String,
    val error: DataValidationError?,
)
