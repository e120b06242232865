/*
 * Event carrying the card number's last four digits and full PAN.
 */
package app.addcard

data class NumberConfirmed(
  val last4: String,
  val pan: String
) : DiscountResolver
