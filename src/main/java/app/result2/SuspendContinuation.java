/*
 * Continuation for a suspending FlowStage.transform call. When it resumes, it stores the result
 * and sets the sign bit of label. It then calls transform again, passing null and itself. label
 * and result are public mutable fields that are shared with that call.
 */
package app.result2;

import app.startup.FlowStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowStage owner;

    public SuspendContinuation(FlowStage owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.transform(null, this);
    }
}
