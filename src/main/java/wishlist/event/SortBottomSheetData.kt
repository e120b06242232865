/*
 * Holds the sort sheet options and the chosen SortType, which may be null.
 */
package wishlist.event

import app.collections.EditableList
import productcard.params.SortType

data class SortBottomSheetData(
    val items: EditableList<SortItem>,
    val selected: SortType?
)
