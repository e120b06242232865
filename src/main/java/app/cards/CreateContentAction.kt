/*
 * Action carrying the list of card items to build content from.
 */
package app.cards

import app.state2.Action

internal data class CreateContentAction(
        val cards: List<CardItem>,
) : Action
