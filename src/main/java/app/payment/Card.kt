/*
 * Card value type whose hand-written hashCode and toString cover all six properties, moving
 * isLinked from first to last place in both.
 */
package app.payment

data class Card(
    val isLinked: Boolean?,
    val id: String,
    val cardNumber: String,
    val cardNumberExtended: String,
    val paymentSystem: String?,
    val cardFullGuid: String?
){

    /**
     * Combines the property hashes with the usual multiply-by-31 scheme and maps each null to 0,
     * so objects that are equal under the generated equals over these same six properties always
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + cardNumber.hashCode()
        result = 31 * result + cardNumberExtended.hashCode()
        result = 31 * result + (paymentSystem?.hashCode() ?: 0)
        result = 31 * result + (cardFullGuid?.hashCode() ?: 0)
        result = 31 * result + (isLinked?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property in the same order that hashCode combines them.
     */
    override fun toString(): String {
        return "Card(id=$id, cardNumber=$cardNumber, cardNumberExtended=$cardNumberExtended, " +
            "paymentSystem=$paymentSystem, cardFullGuid=$cardFullGuid, isLinked=$isLinked)"
    }
}
