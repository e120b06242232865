/*
 * UI event carrying the store name for the popular stores list.
 */
package events2

data class PopularStoresAllClicked(val storeName: String) : UiEvent
