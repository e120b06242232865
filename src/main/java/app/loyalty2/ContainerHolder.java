/*
 * Empty final class with no fields or methods; it holds no state.
 */
package app.loyalty2;

public final class ContainerHolder {
}
