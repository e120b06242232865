/*
 * Product event that carries only the brand identifier for this click.
 */
package app.events4

data class BasicProductAttrsBrandClick(
    val brandId: String,
) : ProductEvent
