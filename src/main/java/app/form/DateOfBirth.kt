package app.form

import app.validation.DateOfBirthError

/**
 * Pairs the raw typed date with its validation result; a null error means no error is set.
 */
internal data class DateOfBirth(
    val value: String,
    val error: DateOfBirthError?,
)
