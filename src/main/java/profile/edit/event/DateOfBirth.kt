/*
 * Date-of-birth field state: a text value plus a nullable DataValidationError.
 */
package profile.edit.event

import validation.DataValidationError

data class DateOfBirth(
    val value: String,
    val error: DataValidationError?
)
