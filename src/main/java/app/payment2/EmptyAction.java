/*
 * Order action with no data, referenced through its INSTANCE singleton.
 */
package app.payment2;

public final class EmptyAction implements OrderAction {
    public static final EmptyAction INSTANCE = new EmptyAction();
}
