/*
 * Holds the suspension state of CacheStore.status, including a response kept across suspension,
 * and when resumed re-enters status with itself, passing null first.
 */
package app.offer.continuation;

import cache.CacheStore;
import dto.OfferStatusDto;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferStatusContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public OfferStatusDto response;
    public final CacheStore owner;

    public OfferStatusContinuation(CacheStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647.
        label |= Integer.MIN_VALUE;
        return owner.status(null, this);
    }
}
