/*
 * Stateless reset action, exposed as a single shared INSTANCE.
 */
package app.cards;

import app.state2.Action;

public final class ResetEffect implements Action {
    public static final ResetEffect INSTANCE = new ResetEffect();
}
