/*
 * Holds the resume state and ResultScreenParams of ResultScreenFlow.showResult across suspension;
 * resuming stores the incoming value, sets the sign bit of state and re-enters showResult with
 * this object.
 */
package app.galvetec;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import shared.ResultScreenFlow;

/**
 * Suspension state of {@link ResultScreenFlow#showResult}.
 */
public final class ScreenContinuation extends ContinuationImpl {
    public ResultScreenParams params;
    public Object result;
    public int state;

    public ScreenContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return ResultScreenFlow.showResult(null, null, null, null, this);
    }
}
