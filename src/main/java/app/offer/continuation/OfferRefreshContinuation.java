/*
 * Holds the suspension state of CacheStore.refresh and, when resumed, re-enters refresh with
 * itself, passing null for the two leading arguments.
 */
package app.offer.continuation;

import cache.CacheStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferRefreshContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CacheStore owner;

    public OfferRefreshContinuation(CacheStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647.
        label |= Integer.MIN_VALUE;
        return owner.refresh(null, null, this);
    }
}
