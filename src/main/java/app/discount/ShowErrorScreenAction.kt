/*
 * Action carrying the failure to show on an error result screen.
 */
package app.discount

import app.state2.Action

data class ShowErrorScreenAction(val failure: Throwable) : Action
