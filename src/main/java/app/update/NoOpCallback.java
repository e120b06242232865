/*
 * Provides one shared Action instance that adds no behaviour of its own.
 */
package app.update;

import app.state2.Action;

public final class NoOpCallback implements Action {
    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
