/*
 * Holds the suspension state of FlowStage.transform and, when resumed, re-enters transform with
 * itself, passing null as the first argument.
 */
package app.card.flow;

import app.startup.FlowStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CardBindContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FlowStage owner;

    public CardBindContinuation(FlowStage owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 0 becomes -2147483648.
        label |= Integer.MIN_VALUE;
        return owner.transform(null, this);
    }
}
