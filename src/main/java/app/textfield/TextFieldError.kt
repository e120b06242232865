/*
 * Pairs an error message with whether the field shows it.
 */
package app.textfield

data class TextFieldError(val isVisible: Boolean, val message: String) {

    override fun toString(): String = "PTextFieldError(isVisible=$isVisible, message=$message)"
}
