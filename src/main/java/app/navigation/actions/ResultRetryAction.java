/*
 * Stateless action with no fields, used through its single shared INSTANCE.
 */
package app.navigation.actions;

import app.state2.Action;

public final class ResultRetryAction implements Action {
    public static final ResultRetryAction INSTANCE = new ResultRetryAction();
}
