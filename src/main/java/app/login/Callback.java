/*
 * Wraps a one-argument function so it can be dispatched as an Action.
 */
package app.login;

import app.state2.Action;
import kotlin.jvm.functions.Function1;

public final class Callback implements Action {
    public final Function1 action;

    public Callback(Function1 action) {
        this.action = action;
    }
}
