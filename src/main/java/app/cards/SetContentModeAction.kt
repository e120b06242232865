/*
 * Store action carrying the edit mode the cards screen switches to.
 */
package app.cards

import app.state2.Action

internal data class SetContentModeAction(val mode: EditMode) : Action
