package productcard.params

import content.ContentItemPayload
import wishlist.event.SortFilterButtonsData

/**
 * Payload data for wishlist widget content.
 *
 * Contains contextual information needed to render the wishlist widget,
 * including selected tab and filtering options.
 *
 */
data class WishlistWidgetContentItemPayload(
    val selectTabType: ItemProvider,
    val isLoadingProductItems: Boolean,
    val sortFilterButtonsData: SortFilterButtonsData,
    val isAuthorized: Boolean,
) : ContentItemPayload
