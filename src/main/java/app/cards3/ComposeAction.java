/*
 * Declares an empty interface that carries no methods or constants.
 */
package app.cards3;

public interface ComposeAction {
}
