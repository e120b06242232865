/*
 * A discount option whose id, code and price are reachable only through the PaymentOption getters;
 * name stays a public property.
 */
package app.payment

data class OptionDiscount(
    private val id: Long,
    val name: String,
    private val code: String,
    private val price: Double
) : PaymentOption {
    override fun getId(): Long = id

    override fun getPrice(): Double = price

    override fun getCode(): String = code
}
