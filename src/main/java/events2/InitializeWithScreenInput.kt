/*
 * Product card action that starts the card with the given variant id.
 */
package events2

data class InitializeWithScreenInput(val variantId: String) : ProductCardAction
