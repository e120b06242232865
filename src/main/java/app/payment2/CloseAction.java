/*
 * Field-less singleton that implements Action directly rather than OrderAction.
 */
package app.payment2;

import app.state2.Action;

public final class CloseAction implements Action {
    public static final CloseAction INSTANCE = new CloseAction();
}
