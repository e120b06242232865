/*
 * Email text paired with its validation error, null when it is valid.
 */
package app.lorvador

data class Email(val value: String, val error: DataValidationError?,)
