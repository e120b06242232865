/*
 * Declares an empty interface; TypedArgs is one type that implements it.
 */
package app.screen2;

public interface Marker {
}
