/*
 * Holds the suspension state of MultiServiceAdapter.card and, when resumed, re-enters card with
 * itself, passing null as its first argument.
 */
package app.offer.continuation;

import app.presentation.MultiServiceAdapter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferCardContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MultiServiceAdapter owner;

    public OfferCardContinuation(MultiServiceAdapter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647.
        label |= Integer.MIN_VALUE;
        return owner.card(null, this);
    }
}
