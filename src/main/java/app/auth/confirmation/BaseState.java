/*
 * Abstract Action base with no members; subclasses supply all state and behaviour.
 */
package app.auth.confirmation;

import app.state2.Action;

public abstract class BaseState implements Action {
}
