/*
 * Pairs a full-name string with its InputValidationError, null when none is held.
 */
package app.form

import validation.InputValidationError

data class FullName(
    val value: String,
    val error: InputValidationError?,
)
