package app.payment

import app.product.util.ComposeUtils

/**
 * Month and year are kept as two separate strings, not a date.
 */
data class NewClientCard(
    val number: String,
    val validityPeriodMm: String,
    val validityPeriodYy: String,
    val cardHolderName: String,
    val cvv: String
) : ComposeUtils() {

}
