/*
 * Holds the suspension state of CardInfoCache.fetchCards and, when resumed, re-enters fetchCards
 * with itself, passing null first.
 */
package app.offer.continuation;

import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferFlowContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * These fields give fetchCards room to keep two maps, an iterator, a current value and two
     * counters across a suspension.
     */
    public LinkedHashMap params;
    public LinkedHashMap mergedParams;
    public Iterator iterator;
    public Object currentValue;
    public int index;
    public int count;
    public final CardInfoCache owner;

    public OfferFlowContinuation(CardInfoCache owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 3 becomes -2147483645.
        label |= Integer.MIN_VALUE;
        return owner.fetchCards(null, this);
    }
}
