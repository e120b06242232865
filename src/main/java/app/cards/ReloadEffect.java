/*
 * Stateless reload action, exposed as a single shared INSTANCE.
 */
package app.cards;

import app.state2.Action;

public final class ReloadEffect implements Action {
    public static final ReloadEffect INSTANCE = new ReloadEffect();
}
