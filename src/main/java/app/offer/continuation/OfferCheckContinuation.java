/*
 * Holds the suspension state of CardInfoCache.refreshCards and, when resumed, re-enters
 * refreshCards with itself, passing null first.
 */
package app.offer.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferCheckContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CardInfoCache owner;

    public OfferCheckContinuation(CardInfoCache owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 0 becomes -2147483648.
        label |= Integer.MIN_VALUE;
        return owner.refreshCards(null, this);
    }
}
