/*
 * Product card action carrying the brand id from the basic attributes.
 */
package events2

data class BasicProductAttrsBrandClick(val brandId: String) : ProductCardAction
