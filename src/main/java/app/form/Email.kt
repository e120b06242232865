/*
 * Pairs an email string with its FormError, null when none is held.
 */
package app.form

data class Email(
    val value: String,
    val error: FormError?,
)
