/*
 * Stateless action; callers dispatch the shared INSTANCE rather than new objects.
 */
package dordaro;

import app.state2.Action;

public final class HideLoadingAction implements Action {
  public static final HideLoadingAction INSTANCE = new HideLoadingAction();
}
