/*
 * Holds the suspension state of DataSourceTask.sync and, when resumed, re-enters sync with itself
 * so that call can pick up from label.
 */
package app.card.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CardSyncContinuation extends ContinuationImpl {

    public final DataSourceTask owner;
    public int label;
    public Object result;

    public CardSyncContinuation(DataSourceTask owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 2 becomes -2147483646.
        label |= Integer.MIN_VALUE;
        return owner.sync(this);
    }
}
