/*
 * Holds the suspension state of ActionBarBinding.step2Update and, when resumed, re-enters
 * step2Update with itself, passing null, null, false and null first.
 */
package app.offer.continuation;

import app.device.probe.ActionBarBinding;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferUpdateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ActionBarBinding owner;

    public OfferUpdateContinuation(ActionBarBinding owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647.
        label |= Integer.MIN_VALUE;
        return owner.step2Update(null, null, false, null, this);
    }
}
