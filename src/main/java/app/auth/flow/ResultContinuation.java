/*
 * Continuation that SuspendStateMachine.advance suspends with. When resumed, it records the
 * result, flags label with its top bit, and calls advance again, passing itself so the saved label
 * and result drive the next step.
 */
package app.auth.flow;

import app.payment2.SuspendStateMachine;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final SuspendStateMachine owner;

    public ResultContinuation(
            SuspendStateMachine owner,
            Continuation continuation
    ) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.advance(null, this);
    }
}
