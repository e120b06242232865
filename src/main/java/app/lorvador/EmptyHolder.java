/*
 * Declares an empty final class with no fields or methods.
 */
package app.lorvador;

public final class EmptyHolder {
}
