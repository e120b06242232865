/*
 * Store action carrying the failure to show; CardsListCallback key 0 dispatches it.
 */
package app.cards

import app.state2.Action

internal data class ShowErrorScreenAction(val failure: Throwable) : Action
