/*
 * Keeps the suspended state of FlowStage.transform and re-enters that method with itself when
 * resumed, so a transform step can pause and continue.
 */
package app.order2;

import app.startup.FlowStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStage owner;

    public TransformContinuation(FlowStage owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Unlike the other continuations here, the parent is typed as a plain Continuation, as the
        // constructor accepts.
        return owner.transform(null, this);
    }
}
