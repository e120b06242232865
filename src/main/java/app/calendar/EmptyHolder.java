/*
 * Declares an empty final class that holds no state and no behaviour.
 */
package app.calendar;

public final class EmptyHolder {
}
