/*
 * Holds optional card entry fields, each defaulting to null when absent.
 */
package app.auth.flow

data class NewCardInput(
    val pan: String? = null,
    val expiryMm: String? = null,
    val expiryYy: String? = null,
    val holder: kotlin.String? = null,
    val cvv: String? = null,
    val last4: String? = null
)
