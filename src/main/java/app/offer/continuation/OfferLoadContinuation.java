/*
 * Holds the suspension state of ActionBarBinding.step1Load and, when resumed, re-enters step1Load
 * with itself, passing null as its first argument.
 */
package app.offer.continuation;

import app.device.probe.ActionBarBinding;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferLoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ActionBarBinding owner;

    public OfferLoadContinuation(ActionBarBinding owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647.
        label |= Integer.MIN_VALUE;
        return owner.step1Load(null, this);
    }
}
