/*
 * Declares no fields or methods, so its instances carry no state.
 */
package app.startup;

public final class PlaceholderHolder {
}
