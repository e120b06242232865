/*
 * UI event carrying the id and name of the clicked popular store.
 */
package events2

data class PopularStoresStoreClicked(val storeId: String, val storeName: String) : UiEvent
