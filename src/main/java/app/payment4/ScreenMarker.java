/*
 * An empty marker interface: implementers gain a type tag and no methods.
 */
package app.payment4;

public interface ScreenMarker {
}
