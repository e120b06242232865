/*
 * Stateless action dispatched through its shared INSTANCE singleton.
 */
package dordaro;

import app.state2.Action;

public final class ShowLoadingAction implements Action {
  public static final ShowLoadingAction INSTANCE = new ShowLoadingAction();
}
