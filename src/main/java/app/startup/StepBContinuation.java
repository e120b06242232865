/*
 * Keeps the resumed value and calls FlowStage.emit again with this continuation, so emit goes on
 * from the state held in this object.
 */
package app.startup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepBContinuation extends ContinuationImpl {
    public Object result;
    /**
     * The resume point used by emit, with its sign bit set on each resume.
     */
    public int label;
    public final FlowStage this$0;

    public StepBContinuation(FlowStage flowStage, Continuation completion) {
        super(completion);
        this.this$0 = flowStage;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark the call as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
