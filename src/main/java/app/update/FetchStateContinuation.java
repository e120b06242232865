/*
 * Holds the resume state for FlowStage.fetchUpdateStateFlow: the delivered result and the label of
 * its suspended call.
 */
package app.update;

import app.startup.FlowStage;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStage owner;

    public FetchStateContinuation(FlowStage owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the high bit of label before re-entering fetchUpdateStateFlow with this
        // continuation, so the method can resume from the stored result.
        label |= Integer.MIN_VALUE;
        return owner.fetchUpdateStateFlow(null, this);
    }
}
