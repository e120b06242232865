/*
 * Product list parameters; isLoadingProductItems defaults to true, so a new Params starts out
 * loading.
 */
package productcard.params

import wishlist.event.SortFilterButtonsData

data class Params(
    val selectedTab: ItemProvider,
    val isLoadingProductItems: Boolean = true,
    val sortFilterButtonsData: SortFilterButtonsData,
    val isAuthorized: Boolean,
)
