/*
 * A stateless singleton Action with no members; callers share INSTANCE.
 */
package app.cards2;

import app.state2.Action;

public final class EmptyHandler implements Action {
    public static final EmptyHandler INSTANCE = new EmptyHandler();
}
