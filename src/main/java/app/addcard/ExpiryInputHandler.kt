/*
 * Handles each change of the expiry text in the add-card form. It stores the text and, in the
 * Capsule state, moves focus to the CVV field once a valid four-digit expiry is typed. It then
 * refreshes the shared validity flag. When CardValidation.checkCompletion reports completion, it
 * passes both values to onComplete. The MutableState holders are shared with the form, so each
 * later step reads the values just written.
 */
package app.addcard

import androidx.compose.runtime.MutableState
import app.cardvalidation.CardValidation
import expiry.ExpiryValidator

class ExpiryInputHandler(
    val uiState: AddCardUiState,
    val strict: Boolean,
    val onComplete: (CapsuleCompleted) -> Unit,
    val expiryField: MutableState<String>,
    val focusTarget: MutableState<FocusTarget>,
    val cvvField: MutableState<String>,
    val isValid: MutableState<Boolean>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val expiry = p1 as String
        this.expiryField.value = expiry
        val expiryValue = this.expiryField.value
        val uiState = this.uiState
        // A fully typed expiry (four digits) that is valid moves the focus on to the CVV field.
        val expiryComplete = if (uiState is Capsule) {
            fun predicate(c: Char) = c.isDigit()
            val expiryDigits: String = expiryValue.filter(::predicate)
            // Example: "12/25" filters to "1225", which has four digits, so the validator decides.
            // "1/2" has only two digits and stays false.
            if (expiryDigits.length == 4) {
                ExpiryValidator.isValidExpiry(expiryValue, this.strict)
            } else {
                false
            }
        } else {
            false
        }
        if (expiryComplete) {
            this.focusTarget.value = FocusTarget.Cvv
        }
        val valid = CardValidation.isExpiryCvvValid(
            this.expiryField.value,
            this.cvvField.value,
            this.strict,
            false
        )
        CardValidation.setValidity(this.isValid, valid)
        // This check runs on every change, so onComplete fires again for each edit made while both
        // fields stay complete.
        if (CardValidation.checkCompletion(
                this.expiryField.value,
                this.cvvField.value,
                this.strict,
                this.uiState
            ).isComplete
        ) {
            val expiryValue2 = this.expiryField.value
            val cvvValue2 = this.cvvField.value
            val onComplete2 = this.onComplete
            onComplete2.invoke(CapsuleCompleted(expiry = expiryValue2, cvv = cvvValue2))
        }
        return Unit
    }
}
