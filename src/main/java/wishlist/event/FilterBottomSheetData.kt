/*
 * Holds filter sheet items, the chosen shop ids, and whether closing should reload.
 */
package wishlist.event

data class FilterBottomSheetData(
    val items: List<CheckableFilterItem>,
    val selectedShops: Set<String>,
    val shouldReloadOnClose: Boolean,
)
