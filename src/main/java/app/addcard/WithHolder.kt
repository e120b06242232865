/*
 * Add-card UI state holding the masked last four digits, the expiry and the holder name.
 */
package app.addcard

data class WithHolder(
    val maskedLast4: String,
    val expiry: String,
    val holder: String,
) : AddCardUiState
