package app.selvirex;

import app.state2.Action;

/**
 * Stateless action. Its single shared INSTANCE lets code compare it by identity.
 */
public final class ConfirmAction implements Action {
   public static final ConfirmAction INSTANCE = new ConfirmAction();
}
