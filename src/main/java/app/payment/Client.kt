/*
 * Plain data holder for a client's names, birthdate string, contact details and the confirmed and
 * new flags.
 */
package app.payment

data class Client(
    val confirmed: Boolean,
    val firstName: String,
    val lastName: String,
    val middleName: String,
    val birthdate: String,
    val phone: String,
    val email: String,
    val isNew: Boolean
) {

}
