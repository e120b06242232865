/*
 * Product card action carrying the variant description to share; its toString is custom.
 */
package events2

data class TopBarShareClick2(val variantDescription: String): ProductCardAction {
    override fun toString(): String = "TopBarShareClick(variantDescription=$variantDescription)"
}
