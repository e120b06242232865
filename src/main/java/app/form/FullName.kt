package app.form

import app.validation.FullNameError

/**
 * Raw full name input plus its validation error, null when none.
 */
internal data class FullName(
    val value: String,
    val error: FullNameError?,
)
