/*
 * Coroutine frame for FlowStage.transform that stores the resume value, sets the label's sign bit
 * to signal a resume, and re-enters transform with this frame.
 */
package app.cards;

import app.startup.FlowStage;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateCardContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStage flowStage;

    public ValidateCardContinuation(FlowStage flowStage, Continuation completion) {
        super(completion);
        this.flowStage = flowStage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return flowStage.transform(null, this);
    }
}
