/*
 * Holds one card row of the list; its toString prints under the name "Card" rather than the class
 * name.
 */
package app.cards

import app.push.ButtonClickHandler
import app.text2.TextUiConfig
import com.valvotra.bnpl.R

internal data class CardItem(
    val cardId: String,
    val title: TextUiConfig,
    val canBeDeleted: Boolean,
    // Every card shows the same icon.
    val icon: Int? = R.drawable.ic_cancelled,
    val actionIcon: Int?,
    val action: ButtonClickHandler,
) : CardListItem() {
    override fun toString(): String =
        "Card(cardId=$cardId, title=$title, canBeDeleted=$canBeDeleted, icon=$icon, actionIcon=$actionIcon, action=$action)"
}
