/*
 * Holds the suspension state of ActionBarBinding.delay2 and, when resumed, re-enters delay2 with
 * itself, passing 0L as its first argument.
 */
package app.offer.continuation;

import app.device.probe.ActionBarBinding;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferDelayContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ActionBarBinding owner;

    public OfferDelayContinuation(ActionBarBinding owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647.
        label |= Integer.MIN_VALUE;
        return owner.delay2(0L, this);
    }
}
