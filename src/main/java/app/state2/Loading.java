/*
 * Stateless loading Resource, shared through the single INSTANCE.
 */
package app.state2;

public final class Loading extends Resource {
    public static final Loading INSTANCE = new Loading();
}
