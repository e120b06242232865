/*
 * A split option that exposes id, code and price through the PaymentOption getters, like
 * OptionDiscount, and adds a nullable target, a nullable period count and a star-projected
 * schedule whose items read back only as Any?.
 */
package app.payment

import java.util.ArrayList

data class OptionSplit(
    private val id: Long,
    val name: String,
    private val code: String,
    private val price: Double,
    val target: String?,
    val periodNumbers: Int?,
    val paymentSchedule: ArrayList<*>,
) : PaymentOption {
    override fun getId(): Long = id

    override fun getPrice(): Double = price

    override fun getCode(): String = code

    /**
     * An empty companion lets extension functions be declared on the OptionSplit type itself.
     */
    companion object
}
