/*
 * Field-less Action singleton that ClearSelection hands to the screen lock.
 */
package app.payment2;

import app.state2.Action;

public final class LocationReceiver implements Action {
    public static final LocationReceiver INSTANCE = new LocationReceiver();
}
