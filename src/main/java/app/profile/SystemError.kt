/*
 * A system ErrorType that is compared, hashed and printed by its fixed name and its error text.
 */
package app.profile

class SystemError(val errorText: String): ErrorType {
    override val name = "System"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemError) return false
        if (name != other.name) return false
        if (errorText != other.errorText) return false
        return true
    }

    /**
     * Mixes the same two fields that equals compares, so equal errors hash alike.
     */
    override fun hashCode(): Int = name.hashCode() * 31 + errorText.hashCode()

    override fun toString(): String = "System(name=$name, errorText=$errorText)"
}
