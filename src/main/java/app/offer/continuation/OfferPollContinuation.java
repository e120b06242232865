/*
 * Holds the suspension state of MultiServiceAdapter.poll and, when resumed, re-enters poll with
 * itself, passing 0L as its first argument.
 */
package app.offer.continuation;

import app.presentation.MultiServiceAdapter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferPollContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MultiServiceAdapter owner;

    public OfferPollContinuation(MultiServiceAdapter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 2 becomes -2147483646.
        label |= Integer.MIN_VALUE;
        return owner.poll(0L, this);
    }
}
