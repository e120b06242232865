/*
 * Feature event for a click on a store, carrying that store item.
 */
package productcard.event

import app.widget.content2.StoreItem

data class StoreClicked(
    val store: StoreItem,
) : Feature
