/*
 * Field-less Action singleton, not an OrderAction, used through INSTANCE.
 */
package app.payment2;

import app.state2.Action;

public final class DismissAction implements Action {
    public static final DismissAction INSTANCE = new DismissAction();
}
