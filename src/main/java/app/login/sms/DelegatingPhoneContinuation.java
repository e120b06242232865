/*
 * Continuation for SuspendStateMachine.execute. On resumption it keeps the delivered value in
 * result, sets the sign bit of label so execute sees a resumption, and re-enters execute with a
 * null first argument and itself.
 */
package app.login.sms;

import app.payment2.SuspendStateMachine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingPhoneContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStateMachine this$0;

    public DelegatingPhoneContinuation(SuspendStateMachine suspendStateMachine, Continuation continuation) {
        super(continuation);
        this.this$0 = suspendStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
