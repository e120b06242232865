/*
 * Declares an empty final class with no fields, methods or state.
 */
package app.gallery;

public final class ImageDefaults {
}
