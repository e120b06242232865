/*
 * Action with no state, dispatched through the shared INSTANCE singleton.
 */
package dordaro;

import app.state2.Action;

public final class ClearErrorAction implements Action {
  public static final ClearErrorAction INSTANCE = new ClearErrorAction();
}
