/*
 * Empty marker interface; it declares no methods or constants.
 */
package app.listener;

public interface Listener {
}
