/*
 * Immutable client record: identity and contact fields as strings, plus two boolean flags.
 */
package app.payment

data class ClientInfo(
    val id: String,
    val firstName: String,
    val lastName: String,
    val middleName: String,
    val birthdate: String,
    val phone: String,
    val email: String,
    val isNew: Boolean,
    val confirmed: Boolean
)
