/*
 * Empty final class with no members; nothing reads or writes it.
 */
package app.order2;

public final class PlaceholderHolder {
}
