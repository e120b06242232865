/*
 * A title row whose key defaults to a fresh random UUID.
 */
package app.cards

import java.util.UUID

internal data class TitleItem(
    val key: String = UUID.randomUUID().toString(),
    val title: String,
) : CardListItem() {
    override fun toString(): String = "Title(key=$key, title=$title)"
}
