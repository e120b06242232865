/*
 * Order action with no fields, used through the shared INSTANCE.
 */
package app.payment2;

public final class NoopAction implements OrderAction {
    public static final NoopAction INSTANCE = new NoopAction();
}
