/*
 * Text field state pairing a value with a nullable InputValidationError.
 */
package profile.edit.event

import validation.InputValidationError

data class PersonalData(
    val value: String,
    val error: InputValidationError?
)
