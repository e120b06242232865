/*
 * Empty marker type that declares nothing; Countable builds on it.
 */
package app.options;

public interface CountMarker {
}
