/*
 * Final class with no fields, methods or behaviour.
 */
package app.productcard.navigation;

public final class UnusedHolder {
}
