/*
 * Product card action carrying the seller id from the basic attributes.
 */
package events2

data class BasicProductAttrsSellerClick(val sellerId: String) : ProductCardAction
