/*
 * Order action with no data, shared through the INSTANCE singleton.
 */
package app.payment2;

public final class ResetAction implements OrderAction {
    public static final ResetAction INSTANCE = new ResetAction();
}
