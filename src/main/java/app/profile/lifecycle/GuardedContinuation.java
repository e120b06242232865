/*
 * Continuation for SuspendStateMachine.process. It stores the resumed value in result, flags
 * resumption in label and re-enters process with itself as the continuation, so the state machine
 * continues from where it suspended.
 */
package app.profile.lifecycle;

import app.payment2.SuspendStateMachine;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GuardedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStateMachine stateMachine;

    public GuardedContinuation(SuspendStateMachine suspendStateMachine, Continuation continuation) {
        super(continuation);
        this.stateMachine = suspendStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // process receives null as its first argument, and its earlier state comes from this
        // continuation.
        return this.stateMachine.process(null, this);
    }
}
