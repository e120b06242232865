/*
 * Empty final class that Store uses as its shared Companion instance.
 */
package ui.state;

public final class StoreCompanion {
}
