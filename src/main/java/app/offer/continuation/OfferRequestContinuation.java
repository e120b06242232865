/*
 * Holds the suspension state of CacheStore.request and, when resumed, re-enters request with
 * itself, passing null for the three leading arguments.
 */
package app.offer.continuation;

import cache.CacheStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferRequestContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CacheStore owner;

    public OfferRequestContinuation(CacheStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 0 becomes -2147483648.
        label |= Integer.MIN_VALUE;
        return owner.request(null, null, null, this);
    }
}
