/*
 * Empty class with no fields or methods.
 */
package app.orders;

public final class OrderDetailsEmpty {
}
