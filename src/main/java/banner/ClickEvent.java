/*
 * Memberless Action, exposed through one shared INSTANCE for dispatching.
 */
package banner;

import app.state2.Action;

public final class ClickEvent implements Action {
    public static final ClickEvent INSTANCE = new ClickEvent();
}
