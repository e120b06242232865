/*
 * Empty final class with no members or behavior.
 */
package app.navigation.actions;

public final class ResultScreenHelper {
}
