/*
 * Zero-argument function that forwards to the horizontal first or second button action of a
 * HorizontalButtons owner, chosen by kind.
 */
package app.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenerActionAlt implements Function0 {
    public final int kind;
    public final HorizontalButtons owner;

    public ListenerActionAlt(HorizontalButtons googleTwoButtonLoginView, int i) {
        this.kind = i;
        this.owner = googleTwoButtonLoginView;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs the first action; any other value, e.g. 1 or -1, runs the second.
        switch (this.kind) {
            case 0:
                this.owner.getHorizontalFirstButton().getAction().invoke();
                return Unit.INSTANCE;
            default:
                this.owner.getHorizontalSecondButton().getAction().invoke();
                return Unit.INSTANCE;
        }
    }
}
