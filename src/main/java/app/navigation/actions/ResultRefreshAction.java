/*
 * Stateless action with no fields, used through its single shared INSTANCE.
 */
package app.navigation.actions;

import app.state2.Action;

public final class ResultRefreshAction implements Action {
    public static final ResultRefreshAction INSTANCE = new ResultRefreshAction();
}
