/*
 * Memberless Action, reached through the shared INSTANCE for dispatching.
 */
package banner;

import app.state2.Action;

public final class ShowEvent implements Action {
    public static final ShowEvent INSTANCE = new ShowEvent();
}
