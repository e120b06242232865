/*
 * Add-card UI state that carries only the masked last four card digits.
 */
package app.addcard

data class Capsule(
    val maskedLast4: String,
) : AddCardUiState
