package app.profile.lifecycle;

import app.payment2.SuspendStateMachine;

/**
 * Continuation that re-enters the state machine's process when resumed.
 */
public final class GuardedContinuation extends gl.c_2 {
    public Object result;
    public int label;
    public final SuspendStateMachine stateMachine;

    public GuardedContinuation(SuspendStateMachine suspendStateMachine, el.c_2 continuation) {
        this.stateMachine = suspendStateMachine;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.process(null, this);
    }
}
