/*
 * Holds the suspension state of RepositoryTask.resolve and, when resumed, re-enters resolve with
 * itself so that call can pick up from label.
 */
package app.card.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CardResolveContinuation extends ContinuationImpl {

    public final RepositoryTask owner;
    public int label;
    public Object result;

    public CardResolveContinuation(RepositoryTask owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647.
        label |= Integer.MIN_VALUE;
        return owner.resolve(this);
    }
}
