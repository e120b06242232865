package app.state2

/**
 * An action sent to a [Store]. The store looks up the handler registered for the action's class
 * and runs it on the current state; the action itself carries only its data.
 */
interface Action
