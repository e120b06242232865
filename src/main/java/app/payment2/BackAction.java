/*
 * Stateless order action with no fields, shared through the INSTANCE singleton.
 */
package app.payment2;

public final class BackAction implements OrderAction {
    public static final BackAction INSTANCE = new BackAction();
}
