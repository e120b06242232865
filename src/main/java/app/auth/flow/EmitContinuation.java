/*
 * Continuation used by SuspendStateMachine.advance. On resume it stores the result, sets the top
 * bit of label, and re-enters advance with itself, so the machine can continue from its saved
 * label and result.
 */
package app.auth.flow;

import app.payment2.SuspendStateMachine;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final SuspendStateMachine owner;

    public EmitContinuation(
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
