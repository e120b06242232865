/*
 * Order action carrying one boolean flag, set at construction.
 */
package app.payment2;

public final class SetFlag implements OrderAction {
    public final boolean flag;

    public SetFlag(boolean flag) {
        this.flag = flag;
    }
}
