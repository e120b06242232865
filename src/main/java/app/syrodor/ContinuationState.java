/*
 * Holds the resume state for a suspending FlowStage.transform call and, on resumption, re-enters
 * transform with itself as the continuation.
 */
package app.syrodor;

import app.startup.FlowStage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowStage delegate;

    public ContinuationState(FlowStage delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit; the lower bits of label are left as transform last stored them.
        label |= Integer.MIN_VALUE;
        return delegate.transform(null, this);
    }
}
