/*
 * Empty abstract base class implementing OrderAction; it adds no members of its own.
 */
package app.payment2;

public abstract class AbstractOrderAction implements OrderAction {
}
