/*
 * Product event that carries only the seller identifier for this click.
 */
package app.events4

data class BasicProductAttrsSellerClick(
    val sellerId: String,
) : ProductEvent
