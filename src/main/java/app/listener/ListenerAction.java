/*
 * Zero-argument function that forwards to one of the two button actions of a VerticalButtons
 * owner, chosen by kind.
 */
package app.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenerAction implements Function0 {
    public final int kind;
    public final VerticalButtons owner;

    public ListenerAction(VerticalButtons googleTwoButtonLoginView, int i) {
        this.kind = i;
        this.owner = googleTwoButtonLoginView;
    }

    @Override
    public final Object invoke() {
        // Kind 0 picks the first button; every other value, negative ones included, falls to the
        // second.
        switch (this.kind) {
            case 0:
                this.owner.getFirstButton().getAction().invoke();
                return Unit.INSTANCE;
            default:
                this.owner.getSecondButton().getAction().invoke();
                return Unit.INSTANCE;
        }
    }
}
