/*
 * A stateless singleton Action without members, used only through INSTANCE.
 */
package app.cards2;

import app.state2.Action;

public final class FallbackHandler implements Action {
    public static final FallbackHandler INSTANCE = new FallbackHandler();
}
