/*
 * Bottom action carrying a product id; its hand-written toString prints a fixed label.
 */
package events2

data class ProductIdInit(val productId: String): BottomAction {
    override fun toString(): String = "InitializeWithScreenInput(productId=$productId)"
}
