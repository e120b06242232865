/*
 * Declares an empty final class in app.attach with no fields or methods.
 */
package app.attach;

public final class AlfaCardModule {
}
