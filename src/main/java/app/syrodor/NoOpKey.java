/*
 * Provides a stateless singleton Action that StateUpdateCoroutine dispatches to the screen state
 * machine.
 */
package app.syrodor;

import app.state2.Action;

public final class NoOpKey implements Action {
    public static final NoOpKey INSTANCE = new NoOpKey();
}
