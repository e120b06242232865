/*
 * Email field state: a text value plus a nullable FormError.
 */
package profile.edit.event

data class Email(
    val value: String,
    val error: FormError?
)
