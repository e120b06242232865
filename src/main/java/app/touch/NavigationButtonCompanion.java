/*
 * Declares a final class that has no members of its own.
 */
package app.touch;

public final class NavigationButtonCompanion {
}
