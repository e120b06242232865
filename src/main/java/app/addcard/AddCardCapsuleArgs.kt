/*
 * Bundles the masked last four digits, the expiry and CVV texts with their placeholders, the focus
 * flags and a reset key.
 */
package app.addcard

data class AddCardCapsuleArgs(
    val maskedLast4: String,
    val expiryText: String,
    val cvvText: String,
    val isFocused: Boolean,
    val resetKey: Int,
    val expiryPlaceholder: String,
    val cvvPlaceholder: String,
    val expiryIsFocused: Boolean,
    val cvvIsFocused: Boolean
)
