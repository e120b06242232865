/*
 * Stateless dismiss action, exposed as a single shared INSTANCE.
 */
package app.cards;

import app.state2.Action;

public final class DismissEffect implements Action {
    public static final DismissEffect INSTANCE = new DismissEffect();
}
