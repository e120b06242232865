/*
 * Event with the expiry and CVV texts, emitted by ExpiryInputHandler once checkCompletion reports
 * them complete.
 */
package app.addcard

data class CapsuleCompleted(
  val expiry: String,
  val cvv: String
) : DiscountResolver
