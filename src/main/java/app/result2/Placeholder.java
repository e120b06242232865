/*
 * Empty final class with no state or behaviour.
 */
package app.result2;

public final class Placeholder {
}
