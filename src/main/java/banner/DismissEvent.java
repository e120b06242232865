/*
 * Memberless Action, dispatched through its shared INSTANCE field.
 */
package banner;

import app.state2.Action;

public final class DismissEvent implements Action {
    public static final DismissEvent INSTANCE = new DismissEvent();
}
