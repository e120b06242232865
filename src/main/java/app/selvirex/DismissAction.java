package app.selvirex;

import app.state2.Action;

/**
 * Stateless action. Its single shared INSTANCE lets code compare it by identity.
 */
public final class DismissAction implements Action {
   public static final DismissAction INSTANCE = new DismissAction();
}
