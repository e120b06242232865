package app.orders

import app.state2.Action

/**
 * Action dispatched to show the error screen for the given failure.
 */
data class ShowErrorScreenAction(val failure: Throwable) : Action
