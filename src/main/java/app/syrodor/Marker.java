/*
 * Declares an empty interface with no methods to implement.
 */
package app.syrodor;

public interface Marker {
}
