/*
 * Holds the suspension state of CacheStore.cancel and, when resumed, re-enters cancel with itself,
 * passing null for the two leading arguments.
 */
package app.offer.continuation;

import cache.CacheStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferCancelContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CacheStore owner;

    public OfferCancelContinuation(CacheStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 2 becomes -2147483646.
        label |= Integer.MIN_VALUE;
        return owner.cancel(null, null, this);
    }
}
