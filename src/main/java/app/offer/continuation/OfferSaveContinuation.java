/*
 * Holds the suspension state of ActionBarBinding.step2Save and, when resumed, re-enters step2Save
 * with itself, passing null as its first argument.
 */
package app.offer.continuation;

import app.device.probe.ActionBarBinding;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferSaveContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ActionBarBinding owner;

    public OfferSaveContinuation(ActionBarBinding owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 2 becomes -2147483646.
        label |= Integer.MIN_VALUE;
        return owner.step2Save(null, this);
    }
}
