/*
 * Stateless action with no fields, used through its single shared INSTANCE.
 */
package app.navigation.actions;

import app.state2.Action;

public final class ResultCloseAction implements Action {
    public static final ResultCloseAction INSTANCE = new ResultCloseAction();
}
