/*
 * One store entry in the stores widget: an id, a name, and logo and media content.
 */
package store.widget

import promo.widget.MediaContent

data class StoreItem(
    val itemId: String,
    val name: String,
    val logo: MediaContent,
    val media: MediaContent,
)
