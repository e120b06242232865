/*
 * Holds the suspension state of CacheStore.verify and, when resumed, re-enters verify with itself,
 * passing null as its first argument.
 */
package app.offer.continuation;

import cache.CacheStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferVerifyContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CacheStore owner;

    public OfferVerifyContinuation(CacheStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 2 becomes -2147483646.
        label |= Integer.MIN_VALUE;
        return owner.verify(null, this);
    }
}
