/*
 * Empty callback interface with no methods of its own.
 */
package app.orders;

public interface OrderDetailsCallbacks {
}
