/*
 * Stateless Action reached through one shared INSTANCE; it declares no other members.
 */
package app.auth.confirmation;

import app.state2.Action;

public final class EmptyState implements Action {

    public static final EmptyState INSTANCE =
            new EmptyState();
}
