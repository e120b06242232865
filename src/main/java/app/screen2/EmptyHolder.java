/*
 * Declares a final class that has no fields or methods of its own.
 */
package app.screen2;

public final class EmptyHolder {
}
