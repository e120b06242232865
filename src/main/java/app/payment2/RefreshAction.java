/*
 * Field-less order action exposed as the INSTANCE singleton.
 */
package app.payment2;

public final class RefreshAction implements OrderAction {
    public static final RefreshAction INSTANCE = new RefreshAction();
}
