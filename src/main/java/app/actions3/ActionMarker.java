/*
 * Declares an empty interface that types implement purely as a marker, with no methods.
 */
package app.actions3;

public interface ActionMarker {
}
