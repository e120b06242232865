package app.auth.confirmation;

import app.state2.Action;

/**
 * Stateless Action reached through one shared INSTANCE; it declares no other members.
 */
public final class ReadyState implements Action {

    public static final ReadyState INSTANCE =
            new ReadyState();
}
