/*
 * Internal identifier that carries nothing but the id of a shop.
 */
package productcard.params

internal data class ToggleShopSelection(
    val shopId: String,
) : Identifier
