/*
 * Feature event for a store's favorite icon, carrying the requested new favorite value.
 */
package productcard.event

import app.widget.content2.StoreItem

data class FavoriteIconClicked(
    val newIsFavorite: Boolean,
    val store: StoreItem,
) : Feature
