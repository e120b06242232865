/*
 * Declares an empty final class with no members in the store package.
 */
package app.store;

public final class EmptyRoute {
}
