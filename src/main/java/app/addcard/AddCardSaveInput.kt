/*
 * Carries the card number, expiry, CVV, holder name and validity-period flag alongside the UI
 * state.
 */
package app.addcard

data class AddCardSaveInput(
  val uiState: AddCardUiState,
  val number: String,
  val expiry: String,
  val cvv: String,
  val holder: String,
  val checkValidityPeriod: Boolean
)
