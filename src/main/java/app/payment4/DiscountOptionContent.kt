/*
 * Discount option given as id, price and code, none nullable.
 */
package app.payment4

internal data class DiscountOptionContent(
    val id: Long,
    val price: Double,
    val code: String,
)
