/*
 * Holds OrderLoadUseCase.loadCardsWithLoader's saved progress plus a boolean slot, and re-invokes
 * that method whenever the coroutine is resumed.
 */
package app.order2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCardsContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final OrderLoadUseCase owner;

    public LoadCardsContinuation(OrderLoadUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The marked label routes loadCardsWithLoader back to its saved step rather than a fresh
        // start.
        return owner.loadCardsWithLoader(false, this);
    }
}
