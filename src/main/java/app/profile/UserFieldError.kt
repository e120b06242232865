/*
 * A user-input ErrorType tied to one ProfileField, compared and hashed by name, text and field.
 */
package app.profile

class UserFieldError(
    val errorText: String,
    val inputField: ProfileField
): ErrorType {
    override val name = "User"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserFieldError) return false
        if (name != other.name) return false
        if (errorText != other.errorText) return false
        // The field must be the very same instance, not merely an equal one.
        return inputField === other.inputField
    }

    override fun hashCode(): Int =
        (name.hashCode() * 31 + errorText.hashCode()) * 31 + inputField.hashCode()

    override fun toString(): String = "User(name=$name, errorText=$errorText, inputField=$inputField)"
}
