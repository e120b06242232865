/*
 * Marker interface without members.
 */
package app.orders;

public interface OrderDetailsMarker {
}
