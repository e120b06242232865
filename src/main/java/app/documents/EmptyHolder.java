/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package app.documents;

public final class EmptyHolder {
}
