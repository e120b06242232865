package app.auth.confirmation;

import app.state2.Action;

/**
 * Stateless Action reached through one shared INSTANCE; it declares no other members.
 */
public final class LoadingState implements Action {

    public static final LoadingState INSTANCE =
            new LoadingState();
}
