package app.selvirex;

import app.state2.Action;

/**
 * Stateless action. Its single shared INSTANCE lets code compare it by identity.
 */
public final class RetryAction implements Action {
   public static final RetryAction INSTANCE = new RetryAction();
}
