/*
 * Groups the placeholder, save-button and error texts used when adding a card.
 */
package app.addcard

data class AddCardText(
    val numberPlaceholder: String,
    val expiryPlaceholder: String,
    val cvvPlaceholder: String,
    val holderPlaceholder: String,
    val saveButton: String,
    val numberError: String,
    val capsuleError: String,
)
