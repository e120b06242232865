/*
 * Holds the resume state for FlowStepLambda.emit: the delivered result and the label of its
 * suspended step.
 */
package app.update;

import app.ui.infocard.FlowStepLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserverContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStepLambda observer;

    public ObserverContinuation(FlowStepLambda observer, Continuation continuation) {
        super(continuation);
        this.observer = observer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Flags label with the high bit, then re-enters emit with this continuation so the
        // emission can continue from the stored result.
        label |= Integer.MIN_VALUE;
        return observer.emit(null, this);
    }
}
