/*
 * Declares an empty final class; unlike the screens here, it does not implement Screen.
 */
package app.store;

public final class EmptyScreen {
}
