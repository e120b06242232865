/*
 * Field-less order action; callers reach it through the shared INSTANCE.
 */
package app.payment2;

public final class ClearAction implements OrderAction {
    public static final ClearAction INSTANCE = new ClearAction();
}
