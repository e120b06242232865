/*
 * Snapshot of the wishlist screen, whose stateStatus is exposed through UiState. It holds the list
 * content, the refresh and product loading flags, the sort and filter sheet state with the chosen
 * sort type and shop ids, the selected tab, an optional dialog model, and whether sort and filter
 * are enabled.
 */
package wishlist.event

import app.state3.UiState
import meltarex.MeltaRexDialogModel
import productcard.params.SortType
import productcard.params.WishlistTab

/**
 * Wishlist screen state representation
 */
data class WishlistState(
    override val stateStatus: StateStatus,
    val content: List<BaseItem<*>>,
    val isRefreshing: Boolean,
    val isSortBottomSheetOpened: Boolean,
    val sortTypeSelected: SortType,
    val isFilterBottomSheetOpened: Boolean,
    val filterStores: List<FilteredStoreShowcaseItem>,
    val filterSelectedStores: Set<String>,
    val shouldReloadOnClose: Boolean,
    val isLoadingProductItems: Boolean,
    val selectedTab: WishlistTab,
    val meltaRexDialogModel: MeltaRexDialogModel?,
    val isSortEnabled: Boolean,
    val isFilterEnabled: Boolean,
) : UiState {
    companion object {
        /**
         * Starting state: EmptyState with no content, DEFAULT sort, the ForYou tab, both sheets
         * closed, no selected shops, no dialog, and sort and filter disabled.
         */
        fun default() = WishlistState(
            stateStatus = EmptyState,
            content = emptyList(),
            isRefreshing = false,
            sortTypeSelected = SortType.DEFAULT,
            isSortBottomSheetOpened = false,
            isFilterBottomSheetOpened = false,
            filterStores = emptyList(),
            filterSelectedStores = emptySet(),
            shouldReloadOnClose = false,
            isLoadingProductItems = false,
            selectedTab = WishlistTab.ForYou,
            meltaRexDialogModel = null,
            isSortEnabled = false,
            isFilterEnabled = false
        )
    }
}
