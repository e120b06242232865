/*
 * Resume point for SuspendStateMachine.h. It stores the result, sets the sign bit of label, and
 * calls h again with null and itself.
 */
package app.orders;

import app.payment2.SuspendStateMachine;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public final SuspendStateMachine owner;
    public int label;

    public SyncContinuation(SuspendStateMachine suspendStateMachine, Continuation continuation) {
        super(continuation);
        this.owner = suspendStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.h(null, this);
    }
}
