/*
 * UI event carrying the product description text to be shared.
 */
package events2

data class TopBarShareClick(val productDescription: String) : UiEvent
