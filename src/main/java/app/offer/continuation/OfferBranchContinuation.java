/*
 * Holds the suspension state of CardInfoCache.getCard and, when resumed, re-enters getCard with
 * itself, passing 0 as its first argument.
 */
package app.offer.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferBranchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CardInfoCache owner;

    public OfferBranchContinuation(CardInfoCache owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647.
        label |= Integer.MIN_VALUE;
        return owner.getCard(0, this);
    }
}
